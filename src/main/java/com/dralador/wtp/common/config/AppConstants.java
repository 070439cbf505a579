package com.dralador.wtp.common.config;

import com.dralador.wtp.common.service.TrackerApi;

/**
 * App-wide constants, and the few values the screens hand to each other through static fields.
 */
public class AppConstants {

    /** A scanned QR code opens the bind screen only when it names one of these hosts. */
    public static final String SCREEN_SHARE_HOST = "screenshare.vendor.example";
    /**
     * Both also pass the QR host check, like SCREEN_SHARE_HOST.
     */
    public static final String BACKUP_HOST = "liveclips.vendor.example";
    public static final String ALTERNATE_HOST = "ceshi-219.vendor.example";

    /** Key the playback tracker files this app's sessions under. */
    public static final String APP_CHANNEL_ID = TrackerApi.TrackerInfo.APP_ID;

    /** Push types: a live channel (its url is sent with "?a=1") and a replayed program. */
    public static final String STATE_OFF = "0";
    public static final String STATE_ON = "1";
    /**
     * Shares its value with STATE_OFF, so changing STATE_OFF also changes which push type gets
     * "?a=1".
     */
    public static final String PLAY_TYPE_WITH_QUERY = STATE_OFF;

    /** WeChat scene of the running share: 0 chat, 1 moments. */
    public static int WECHAT_SCENE = 0;

    /** Thumbnail sent with a WeChat share when no thumbnail url is given. */
    public static byte[] shareThumbnail;

    /** The device and channel being pushed to. */
    public static String currentMac = "";
    /**
     * Empty, not null, until a device is chosen; being static, they last only as long as the
     * process.
     */
    public static String currentChannelId = "";
    public static String currentShareId = "";
}
