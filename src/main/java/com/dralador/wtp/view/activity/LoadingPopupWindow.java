/*
 * Full-width popup with a progress bar and a close button, shown over a host activity. The
 * constructor inflates the layout and hooks up a touch listener and a close listener, each given
 * this window. It also dims the host window to 0.7 alpha already at construction, before any show
 * call. The dismiss listener sets the alpha back to 1 whenever the popup is dismissed.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.dralador.wtp.R;

/**
 * 连接WiFi加载弹窗
 *
 */
public class LoadingPopupWindow extends PopupWindow{

    /**
     * Host activity whose window attributes setWindowAlpha changes, and whose resources supply the
     * progress drawable.
     */
    private Activity activity;
    private ImageView closeButton;
    private ProgressBar progressBar;
    View contentView;
    private ViewGroup.LayoutParams layoutParams;

    public LoadingPopupWindow(Activity context) {
        super(context);
        this.activity = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_connect_wifi_load, null);
        layoutParams = contentView.getLayoutParams();
        closeButton = contentView.findViewById(R.id.iv_load_close);
        progressBar = contentView.findViewById(R.id.progressbar);
        setContentView(contentView);
        // 设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.take_photo_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x99000000);// 触摸外面消失
        // Combined with setFocusable(true), a non-null background lets the PopupWindow take
        // touches outside its content and dismiss on them.
        this.setBackgroundDrawable(dw);
        //popupWindow弹出时，背景虚化
        setWindowAlpha(0.7f);
        //popupWindow消失时，背景恢复
        this.setOnDismissListener(new DismissAlphaResetListener());
        // contentView添加触摸监听
        contentView.setOnTouchListener(new ConnectWifiOutsideTouchListener(this));
        //关闭
        closeButton.setOnClickListener(new ConnectWifiCloseListener(this));

        // getDrawable on a color resource gives a solid color drawable, which is used here as the
        // progress bar's progress drawable.
        progressBar.setProgressDrawable(activity.getResources().getDrawable(R.color.color_0186D1));

    }

    /**
     * 设置窗口透明度
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        // The attributes are read, changed and then written back, because the change takes effect
        // only once setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * popwindow关闭监听器
     */
    class DismissAlphaResetListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on each dismissal, whether it comes from the close button, an outside touch or
            // Back, so the host window's full opacity is restored with the popup.
            setWindowAlpha(1f);
        }
    }


}
