/*
 * Runtime-permission helpers. requestPermission asks the system only for a permission not yet
 * granted. isPermissionDenied checks one permission and shows a toast when it is missing. Two
 * dialogs send the user either to this app's settings page or back to a Rationale callback. Their
 * buttons are the small listener classes, and openAppSettings is package-private so
 * GoToSettingsListener can call it. The answer to requestPermission arrives later in the
 * activity's onRequestPermissionsResult, carrying the same request code.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionUtils {

    /**
     * Each code must be distinct so the result callback can tell requests apart.
     */
    public final static int REQUEST_CODE_CAMERA = 100;
    public final static int REQUEST_CODE_PHONE_STATE = 101;
    public final static int REQUEST_CODE_COARSE_LOCATION = 102;
    public final static int REQUEST_CODE_FINE_LOCATION = 103;
    public final static int REQUEST_CODE_RECORD_AUDIO = 104;
    public final static int REQUEST_CODE_WRITE_STORAGE = 105;
    public final static int REQUEST_CODE_READ_STORAGE = 106;
    public final static int REQUEST_CODE_NETWORK_STATE = 107;
    /**
     * Kept in a separate range from the 100 to 107 permission codes.
     */
    public final static int REQUEST_CODE_SETTINGS_1001 = 1001;
    public final static int REQUEST_CODE_SETTINGS_1002 = 1002;
    public final static int REQUEST_CODE_SETTINGS_1003 = 1003;

    //需要获取得权限
    public static String PERMISSION_CAMERA = android.Manifest.permission.CAMERA;//0
    public static String PERMISSION_READ_PHONE_STATE = android.Manifest.permission.READ_PHONE_STATE;//1
    public static String PERMISSION_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;//2
    public static String PERMISSION_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;//3
    public static String PERMISSION_RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;//4
    public static String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission
            .WRITE_EXTERNAL_STORAGE;//5
    public static String PERMISSION_READ_EXTERNAL_STORAGE = android.Manifest.permission
            .READ_EXTERNAL_STORAGE;//6
    public static String PERMISSION_CHANGE_NETWORK_STATE = android.Manifest.permission
            .CHANGE_NETWORK_STATE;//7
    public static String PERMISSION_WRITE_SETTINGS = android.Manifest.permission
            .WRITE_SETTINGS;//8
    public static String PERMISSION_ACCESS_WIFI_STATE = android.Manifest.permission
            .ACCESS_WIFI_STATE;//9
    public static String PERMISSION_BLUETOOTH_ADMIN = android.Manifest.permission
            .BLUETOOTH_ADMIN;//10
    public static String PERMISSION_BLUETOOTH = android.Manifest.permission
            .BLUETOOTH;//11

    public static int DEFAULT_FLAG = 1;

    /**
     * 如果发现权限被禁止则引导用户开启。
     *
     * @param activity
     * @param permission 权限标识
     * @param requestCode
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        //检测是否已有该权限
        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        // Only a missing permission is requested. For a granted one, no system dialog and no
        // result callback follow.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // A single-element array, so the callback gets exactly one grant result for this code.
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission}, requestCode);
        }
    }

    /**
     * 权限检测（低于 Android 6.0 时返回 false：权限在安装时已授予）
     *
     * @param activity activity
     * @param permission 权限
     * @param requestCode 请求码
     * @return 是否拒绝
     */
    public static boolean isPermissionDenied(Activity activity, String permission, int requestCode) {
        // Starts as denied. Only a granted check below clears it. Below Android 6.0 permissions
        // are granted at install, so false is returned at once.
        boolean permissionDenied = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // The toast appears on every check that finds the permission missing, so repeated calls
        // repeat it.
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(activity, "读写权限未开启，请在设置里面打开");
        } else {
            permissionDenied = false;
        }
        return permissionDenied;
    }

    /**
     * 对话框
     *
     * @param content 提示内容
     */
    public static void showGoToSettingsDialog(Context context, String content) {
        // Both buttons cancel the dialog. The positive one opens app settings and needs an
        // Activity context; the negative one shows a hint toast.
        new AlertDialog.Builder(context)
                .setTitle("友情提示：")
                .setMessage(content)
                .setPositiveButton("去设置", new GoToSettingsListener(context))
                .setNegativeButton("取消", new PermissionDeniedListener(context))
                .show();
    }

    /**
     * 请求权限监听
     */
    public static void showRationaleDialog(Context context, String content,
    final com.yanzhenjie.permission.Rationale rationaleListener) {
        // Bridges the permission library's Rationale: the positive button resumes the pending
        // request and the negative button cancels it, each after closing the dialog.
        new AlertDialog.Builder(context)
                .setTitle("友情提示：")
                .setMessage(content)
                .setPositiveButton("去设置", new RequestConfirmListener(rationaleListener))
                .setNegativeButton("取消", new RequestCancelListener(rationaleListener)).show();
    }

    /**
     * 打开Applicaiton设置界面
     *
     * @param activity activity
     */
    static void openAppSettings(Activity activity) {
        // A package: uri with ACTION_APPLICATION_DETAILS_SETTINGS opens the system page for this
        // app, where permissions can be granted.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
