/*
 * Wraps a Dialog built with the dialog style and the share layout, whose two targets report a
 * choice to the caller's listener: the moments view gives 1 and the WeChat view gives 0. show,
 * hide, dismiss and isShowing pass straight through to the wrapped dialog.
 */
package com.dralador.wtp.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.dralador.wtp.R;

public class ShareDialog {

    public interface ShareChoiceListener {

        /**
         * 分享方式选择
         * @param choice 选择的索引
         * 0-微信好友
         * 1-微信朋友圈
         */
        void onChoice(int choice);
    }


    Dialog dialog;
    Context context;

    /**
     * listener may be null, and both targets then do nothing; neither target closes the dialog, so
     * the listener has to hide or dismiss it.
     */
    public ShareDialog(Context context, final ShareChoiceListener listener) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_share);

        dialog.findViewById(R.id.share2wechatmoments).setOnClickListener(new ShareMomentsClickListener(this, listener));

        dialog.findViewById(R.id.share2ssdk_oks_classic_wechat).setOnClickListener(new ShareWeChatClickListener(this, listener));
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
