/*
 * Wraps SharedPreferences for the app: a typed put and get on one main file, JSON user records
 * read with Gson, channel values in their own file, a pipe-joined IP record, the day's play time
 * and the chosen DLNA device. getSharedPreference reads back a value written by
 * putSharedPreference only when its default has the same type, since both pick the accessor from
 * the runtime class. The DLNA methods take MyApplication.getInstance() as their context instead of
 * a passed one.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.MyApplication;

public class SharedPrefsUtils {

    /**
     * The main file, shared by the typed accessors, the play time, the user records and the DLNA
     * device, so their keys must not clash.
     */
    private static final String PREF_NAME_SHARE_DATE = "share_date";
    /**
     * Serves as both the file name and the single key inside it for the IP record.
     */
    private static final String PREF_NAME_IP_INFO = "IP_INFO";

    /**
     * 存储一个变量到SharedPreferences里面
     */
    public static void putSharedPreference(Context context, String key, Object value) {
        // The storage type is chosen by the runtime class name, so value must not be null. Other
        // types write nothing, but commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit() writes synchronously and blocks the caller, while several methods below use
        // apply().
        editor.commit();
    }

    /**
     * 获取变量根据返回变量的类型
     */
    public static Object getSharedPreference(Context context, String key, Object defaultValue) {
        // defaultValue picks the accessor and must be non-null, e.g. passing true reads a boolean.
        // A key stored under another type makes the typed getter throw ClassCastException.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // Any other default type, such as Double, gives null.
        return null;
    }

    public static WXUserInfo getWxUserInfo(Context context) {
        String result = (String) getSharedPreference(context, "wechat_info", "");
        // Missing or empty JSON gives null. Malformed JSON makes Gson throw JsonSyntaxException.
        if (result != null && !result.equals("")) {
            Gson gson = new Gson();
            return gson.fromJson(result, WXUserInfo.class);
        }
        return null;
    }

    public static UserInfo getUserInfo(Context context) {
        String result = (String) getSharedPreference(context, "USER_INFO", "");
        // Same decoding as getWxUserInfo, but under the USER_INFO key and into UserInfo.
        if (result != null && !result.equals("")) {
            Gson gson = new Gson();
            return gson.fromJson(result, UserInfo.class);
        }
        return null;
    }

    /**
     * 保存渠道信息
     *
     * @param context 上下文
     * @param key     key
     * @param value   value
     */
    public static void saveChannelInfo(Context context, String key, String value) {
        // Channel values live in their own file, so clearChannelInfo wipes them without touching
        // the main file.
        SharedPreferences sharedPref = context.getSharedPreferences("qudao_pindao", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取渠道信息
     *
     * @param context 上下文
     * @param key     key
     */
    public static String getChannelInfo(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("qudao_pindao", Context.MODE_PRIVATE);
        // Null when the key was never saved.
        return prefs.getString(key, null);
    }

    /**
     * 清除渠道信息
     *
     * @param context 上下文
     */
    public static void clearChannelInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qudao_pindao", Context.MODE_PRIVATE);
        // Removes every key in the channel file and commits synchronously.
        prefs.edit().clear().commit();
    }

    /**
     * 保存 IP 信息，各字段以“|”拼接
     *
     * @param context Context
     */
    public static void saveIpInfo(Context context, String ip, String province, String city, String areaId, String isp) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME_IP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Fields are joined as ip|province|city|areaId|isp. A null field appears as the text
        // "null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ip);
        stringBuilder.append("|");
        stringBuilder.append(province);
        stringBuilder.append("|");
        stringBuilder.append(city);
        stringBuilder.append("|");
        stringBuilder.append(areaId);
        stringBuilder.append("|");
        stringBuilder.append(isp);
        editor.putString(PREF_NAME_IP_INFO, stringBuilder.toString());
        // apply() queues the write to disk and returns at once.
        editor.apply();
    }

    /**
     * get IP information
     *
     * @param context context
     * @return 保存的 IP 信息，没有为空字符串
     */
    public static String getIpInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME_IP_INFO, Context.MODE_PRIVATE);
        // Empty when nothing has been saved. Readers split on '|' to get the five fields, so a
        // field that itself contains '|' shifts the rest.
        return prefs.getString(PREF_NAME_IP_INFO, "");
    }


    /**
     * 保存今日播放时间
     *
     * @param context    Context
     * @param start_time 开始时间
     */
    public static void saveTodayPlayTime(Context context, String start_time) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TODAY_PLAY_TIME", start_time);
        editor.apply();
    }

    /**
     * 获取今日播放时间
     *
     * @param context context
     * @return 保存的播放时间，没有为"1"
     */
    public static String getTodayPlayTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        // "1" when no play time has been saved.
        return prefs.getString("TODAY_PLAY_TIME", "1");
    }

    /**
     * 保存选择的dlna设备
     *
     * @param info    设备信息
     */
    public static void saveSelectedDlnaDevice(String info) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("dlna_select_device", info);
        editor.apply();
    }

    /**
     * 获取选择的dlna设备
     *
     */
    public static String getSelectedDlnaDevice() {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREF_NAME_SHARE_DATE, Context.MODE_PRIVATE);
        // Null when no device has been chosen.
        return prefs.getString("dlna_select_device", null);
    }
}
