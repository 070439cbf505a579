/*
 * Event-name strings that the players and their listeners pass to the session's setUrl to report
 * states such as preparing, playing, paused, seeking, buffering, stopped and error end.
 */
package com.dralador.tracker;

public class PlaybackEvents {
    public static final String EVENT_BUFFERING = "buffering";
    public static final String EVENT_ERROR_END = "error_end";
    public static final String EVENT_INITIALIZED = "initialized";
    public static final String EVENT_OTHER = "else";
    public static final String EVENT_PAUSED = "paused";
    public static final String EVENT_PLAYING = "playing";
    public static final String EVENT_PREPARING = "preparing";
    public static final String EVENT_SEEKING = "seeking";
    public static final String EVENT_STOPPED = "stopped";

}
