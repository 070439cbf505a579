/*
 * Static helpers used across the app: time text for replay urls, url and phone-number checks,
 * status-bar and full-screen window changes, device and equipment lookups, browser and app
 * launching, keyboard hiding, and network and Wi-Fi queries. The class holds no state. The only
 * shared storage is SharedPrefsUtils, which showGuideIfNeeded reads before handing a flag to
 * ShowGuideTask on a Timer. Times come in two shapes. Input is yyyyMMddHHmmss and output is
 * yyyyMMdd'T'HHmmss; buildPlayUrl makes the second shape by inserting a T after the eighth
 * character.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.Program;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 常用工具类
 */
public class CommonUtils {

    /**
     * 当前格式化时间，格式“yyyyMMdd'T'HHmmss”
     */
    public static String currentTimestamp() {
        // Starts as empty, so a formatting failure returns "" rather than null.
        String format = "";
        try {
            Date currentDate = new Date();
            // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers. The output is eight date digits, a literal
            // T, then six 24-hour time digits, in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
            format = simpleDateFormat.format(currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 时间相加，格式“yyyyMMdd'T'HHmmss”
     *
     * @param time = 时间（yyyyMMddHHmmss）
     * @param millis = 毫秒
     *
     * @return 时间
     */
    public static String addMillisToTime(String time, long millis) {
        // Stays null when time is empty or cannot be parsed, so callers get null here, unlike the
        // "" from currentTimestamp.
        String format = null;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date date = simpleDateFormat.parse(time);
                // The input has no T and the output format adds one. Example: adding millis 90000
                // to a time ending 235930 rolls over to the next day, ending T000100.
                long lon = date.getTime() + millis;// 结果是毫秒数
                date = new Date(lon);
                simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
                format = simpleDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return format;
    }

    /**
     * The url up to its last '?', where a live channel's push appended "?a=1"; a url without '?'
     * is returned as it is.
     */
    public static String withoutAppendedQuery(String url) {
        // Cutting at the last '?' keeps any earlier query, e.g. "a?x=1?a=1" gives "a?x=1".
        int query = url.lastIndexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /**
     * 解码
     */
    public static String decodeUrl(String url) {
        // Null or empty input gives ""; text that is not URL-encoded (a '%' without two hex
        // digits) is kept as given.
        String name = "";
        try {
            if (url != null && !"".equals(url)) {
                // URLDecoder also turns '+' into a space, so a literal plus in the input comes
                // back as ' '.
                name = URLDecoder.decode(url, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException notEncoded) {
            name = url;
        }

        return name;
    }

    /**
     * 检查手机号
     *
     * @param phoneNumber
     */
    public static boolean isPhoneNumber(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Eleven digits in all: a leading 1, then one of 3, 5, 7 or 8, then nine more digits.
        // matches() needs the whole string to fit, so spaces, a leading + or a number starting 16
        // all fail.
        return phoneNumber.matches("[1][3578]\\d{9}");
    }

    /**
     * 构造回看播放地址
     *
     * @param programUrl 直播播放地址
     * @param program 节目
     * @param channelPlayUrl 节目播放地址
     *
     * @return 播放地址
     */
    public static String buildPlayUrl(String programUrl, Program program, String channelPlayUrl) {

        // Only a programUrl that does not begin with "http:" gets a replay url built; an "https:"
        // url also differs from that prefix and is rebuilt too. Otherwise programUrl is returned
        // as it is.
        if (!programUrl.startsWith("http:")) {
            // replace changes every occurrence of "live" anywhere in the channel url.
            channelPlayUrl = channelPlayUrl.replace("live", "review");
            StringBuilder timeBuilder = new StringBuilder(program.starttime);
            // starttime must have at least eight characters or insert throws. A yyyyMMddHHmmss
            // value becomes yyyyMMdd'T'HHmmss.
            timeBuilder.insert(8, "T");
            String startTimeText = timeBuilder.toString();
            // Example: time_a "01:30:00" gives length=013000, so the result is the review url,
            // then ?starttime=, the T-form time, then &length=013000.
            String interval = program.time_a.replace(":", "");
            return channelPlayUrl + "?starttime=" + startTimeText + "&length=" + interval;
        }

        return programUrl;
    }

    /**
     * 是否有加速度传感器
     *
     * @return 是否有加速度传感器
     */
    public static Boolean hasAccelerometer(SensorManager manager) {
        // Walks every sensor and returns true at the first accelerometer. An empty list gives
        // false.
        List<Sensor> sensorList = manager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensorList) {
            if (Sensor.TYPE_ACCELEROMETER == sensor.getType()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设置全屏透明
     *
     * @param activity Activity
     */
    public static void setFullScreenTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Clearing translucent status and asking to draw system bar backgrounds lets the window
        // colour the status bar itself; that flag needs API 21.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the first child of the content frame, the activity's layout root, is told not to
        // fit system windows, so it lays out under the status bar. Before setContentView there is
        // no child and nothing changes.
        ViewGroup mFullContent = (ViewGroup) activity.findViewById(android.R.id.content);
        View mFirstChildView = mFullContent.getChildAt(0);
        if (mFirstChildView != null) {
            ViewCompat.setFitsSystemWindows(mFirstChildView, false);
        }
    }

    /**
     * 删除状态栏铺满布局的白板内容
     *
     * @param activity Activity
     */
    public static void clearStatusBarPlaceholder(Activity activity) {
        // Unlike setFullScreenTransparent, this turns translucent status on, so the system draws
        // the bar over the content.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusBarView = contentView.getChildAt(0);
        // A first child whose layout height equals the status bar height is taken as the
        // placeholder and removed. A real layout of exactly that height would be removed as well.
        if (statusBarView != null && statusBarView.getLayoutParams() != null
                && statusBarView.getLayoutParams().height
                == getStatusBarHeight(activity)) {
            //移除假的 View
            contentView.removeView(statusBarView);
        }
        // Read again after the removal, because index 0 now holds the next view.
        if (contentView.getChildAt(0) != null) {
            ViewCompat.setFitsSystemWindows(contentView.getChildAt(0), false);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param activity Activity
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Looks up the platform dimen by name. If it is not found the id is 0 and the height stays
        // 0.
        int resourceId =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 去除设备名前缀
     *
     * @param deviceName
     */
    public static String stripDeviceNamePrefix(String deviceName) {
        // Only names containing the marker text change: everything up to and including the first
        // '-' is dropped, e.g. "marker-Room" gives "Room". With no '-', indexOf is -1,
        // substring(0) is used, and the name is unchanged.
        if (deviceName.contains("微投屏")) {
            deviceName = deviceName.substring(deviceName.indexOf("-") + 1, deviceName.length());
        }
        return deviceName;
    }

    /**
     * 找出默认设备的索引
     *
     * @param equipmentList 设备列表
     * @return 默认设备索引，没有为-1
     */
    public static int findDefaultEquipmentIndex(EquipmentList equipmentList) {
        for (int i = 0; i < equipmentList.data.size(); ++i) {
            EquipmentList.Equipment equipment = equipmentList.data.get(i);
            // isDefault is a text flag and only exactly "1" counts. When several entries are
            // marked, the first one wins.
            if (equipment.isDefault != null && equipment.isDefault.equals("1")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 构造时间
     *
     * @param starttime 开始日期
     * @param timeA 时间字符串
     *
     * @return 时间
     */
    public static String buildDateTimeText(long starttime, String timeA) {

        // starttime is epoch millis and only its date part is used, in the default time zone.
        // Example: timeA "19:30:00" gives that yyyyMMdd followed by 193000.
        if (0 != starttime && null != timeA && !timeA.equals("")) {
            String date = new SimpleDateFormat("yyyyMMdd").format(new Date(starttime));
            return date + timeA.replace(":", "");
        }

        return "";
    }

    /**
     * 截取时间字符串前5个字符
     *
     * @param timeA 时间字符串
     * @return 截取后的时间
     */
    public static String truncateToFiveChars(String timeA) {

        if (null == timeA || timeA.equals("")) {
            return "";
        }

        // Keeps HH:mm from HH:mm:ss, e.g. "19:30:00" gives "19:30". Text shorter than five
        // characters throws.
        return timeA.substring(0, 5);
    }

    /**
     * 格式化月、日显示
     *
     * @param time 开始时间（毫秒）
     * @return 日期
     */
    public static String formatMonthDay(long time) {

        // 0 means unset and shows as empty. Otherwise DateUtil gets the pattern MM/dd.
        if (0 == time) {
            return "";
        }

        return DateUtil.formatDate(time, "MM/dd");
    }

    /**
     * 打开网页
     *
     * @param activity Activity
     * @param url URL
     */
    public static void openUrlInBrowser(Activity activity, String url) {
        String addressKey = "http://";

        if (!url.startsWith(addressKey) && !url.startsWith("https://")) {
            url = addressKey + url;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK starts the viewer in its own task. If no app handles VIEW, startActivity throws
        // ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    /**
     * 2秒后显示引导（仅在尚未显示过时）
     *
     * @param guideType 引导的类型：0主页引导，1视频预览引导
     * @param activity Activity
     */
    public static void showGuideIfNeeded(Activity activity, int guideType) {
        boolean shouldShowGuide = true;

        // The once-only flag defaults to true, so a first run shows the guide; GuideShowRunnable
        // later writes false. For any other type the flag stays true, the stub is still inflated,
        // and no image is switched and no flag is written.
        if (guideType == 0) {
            shouldShowGuide = (boolean) SharedPrefsUtils
                    .getSharedPreference(activity, "IS_MAIN_GUIDE", true);
        } else if (1 == guideType) {
            shouldShowGuide = (boolean) SharedPrefsUtils
                    .getSharedPreference(activity, "IS_VIDEO_PREVIEW_GUIDE", true);
        }

        // A new Timer is made on each call, and ShowGuideTask cancels it after its single run even
        // when nothing is shown. The task runs on the timer thread and posts its UI work through
        // the ViewStub.
        Timer timer = new Timer();
        timer.schedule(new ShowGuideTask(shouldShowGuide, activity, guideType, timer), 2000);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity Activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A focused view is needed to get a window token; without focus nothing is hidden.
        // HIDE_NOT_ALWAYS leaves up a keyboard that the user opened explicitly.
        if (manager.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 毫秒转化为 分:秒
     *
     * @param ms 毫秒
     * @return 格式化的时间
     */
    public static String formatDuration(long ms) {

        // 0 gives "" rather than "00:00". Minutes are not capped: 3725000 ms gives second 3725,
        // then minute 62 and second 5, so the text is "62:05".
        if (ms == 0) return "";

        long second = ms / 1000;
        long minute = second / 60;
        second = second % 60;

        String ftime = String.format("%02d", minute) + ":" + String.format("%02d", second);
        return ftime;
    }

    /**
     * 获取 Wifi SSID
     *
     * @param context
     * @return Wifi Ssid
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
        // The system wraps a UTF-8 SSID in double quotes. replace strips every quote, including
        // any inside the name.
        String wifiSsid = wifiManager.getConnectionInfo().getSSID();
        if (wifiSsid == null || wifiSsid.equals("")) {
            return "";
        }
        return wifiSsid.replace("\"", "");

    }

    /**
     * 判断手机上是否安装某软件
     *
     * @param context
     * @param targetPackage
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        // Gathers every installed package name and then checks membership. A null list gives
        // false.
        List<PackageInfo> infoList = pm.getInstalledPackages(0);
        List<String> appPackageInfo = new ArrayList<String>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                PackageInfo p = infoList.get(i);
                appPackageInfo.add(p.packageName);
            }
        }
        return appPackageInfo.contains(targetPackage);
    }

    /**
     * 启动应用程序
     *
     * @param packageName
     */
    public static void launchApp(Context context, String packageName) {
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException; it is caught and
            // printed, and nothing launches.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            if(pi!=null){
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(pi.packageName);
                // Finds launcher activities inside that package and starts the first one returned.
                // A package with none starts nothing.
                List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
                ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
                if (ri != null ) {
                    String activityPackage = ri.activityInfo.packageName;
                    String activityName = ri.activityInfo.name;
                    ComponentName componentName = new ComponentName(activityPackage, activityName);
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否连接wifi
     *
     * @param context
     * @return 当前网络是否为wifi
     */
    public static boolean isWifiConnected(Context context){
        ConnectivityManager conectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conectivityManager.getActiveNetworkInfo();
        // Uses getType on the active network, so the result is true only when Wi-Fi is the network
        // in use. No active network gives false.
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
