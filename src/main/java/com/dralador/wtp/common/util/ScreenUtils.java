/*
 * Static display measurements: screen width and height in pixels, dp and px conversion by display
 * density, and the theme's action bar height. Nothing is cached, so each call reads the current
 * metrics.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * 屏幕相关辅助类
 */
public class ScreenUtils {
  /**
   * Throws so the class is used only through its static methods, even when reached by reflection.
   */
  private ScreenUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    // The default display's metrics give the size open to the app, which may leave out system
    // bars.
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  /**
   * 获取屏幕高度
   */
  public static int getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * dp转px
   */
  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 10dp at
    // density 2.75 gives 27.5 + 0.5, which is 28.
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * px转dp
   */
  public static int pxToDp(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Same rounding: 100px at density 3 gives 33.33 + 0.5, which is 33.
    return (int) (pxValue / scale + 0.5f);
  }

  public static int getActionBarHeight(Activity activity) {
    TypedValue typedValue = new TypedValue();
    // Returns 0 when the theme defines no actionBarSize. Otherwise the complex dimension is turned
    // into pixels with the current metrics.
    if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
      return TypedValue.complexToDimensionPixelSize(typedValue.data,
          activity.getResources().getDisplayMetrics());
    }
    return 0;
  }
}
