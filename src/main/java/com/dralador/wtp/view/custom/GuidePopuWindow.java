/*
 * Shows a guide overlay as a focusable popup whose layout is picked from four corner variants by
 * the width and height passed in. Construction inflates the layout, fades one of its backgrounds,
 * dims the host activity's window to half opacity and wires two listeners. A release touch above
 * the guide panel dismisses the popup. The dismiss listener then restores the window to full
 * opacity, so dimming and restoring come in a pair around one popup's life.
 */
package com.dralador.wtp.view.custom;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dralador.wtp.R;

public class GuidePopuWindow extends PopupWindow {
    View mMenuView;
    private Activity mContext;
    private ViewGroup.LayoutParams params;

    public GuidePopuWindow(Activity context, int padding, int width, int height) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The four tests cover every width/height pair, so mMenuView is always set; e.g. width
        // 900, height 1000 picks the top-right layout.
        if (width < 807 && height < 1584) {
            //左上角
            mMenuView = inflater.inflate(R.layout.guide_layout_top_left, null);
        } else if (width < 807 && height >= 1584) {
            //左下角
            mMenuView = inflater.inflate(R.layout.guide_layout_bottom_left, null);
        } else if (width >= 807 && height < 1584) {
            //右上角
            mMenuView = inflater.inflate(R.layout.guide_layout_top_right, null);
        } else if (width >= 807 && height >= 1584) {
            //右下角
            mMenuView = inflater.inflate(R.layout.guide_layout_bottom_right, null);
        }
        params = mMenuView.getLayoutParams();
        View viewPromat = mMenuView.findViewById(R.id.layout_yao);
        Drawable drawablePromat = viewPromat.getBackground();
        // Drawable alpha runs 0–255, so 100 makes the layout_yao background partly see-through.
        drawablePromat.setAlpha(100);
        this.setContentView(mMenuView);
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dims the activity behind the popup; undone only by the dismiss listener below.
        backgroundAlpha(0.5f);
        this.setOnDismissListener(new poponDismissListener());
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View pView = mMenuView.findViewById(R.id.guive_layout);
                final int f_top = pView.getTop();
                final int y = (int) event.getY();
                // Only a release whose y lies above the panel's top dismisses; returning true
                // consumes every touch on the content view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < f_top) {
                        dismiss();
                    }
                }
                return true;
            }

        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);

        }

    }

}
