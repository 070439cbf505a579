/*
 * Extends the ijk video player so that each playback step is also reported to a BasePlay session
 * built by PlayFactory. The constructor picks a time source by play type, creates the session, and
 * installs its own forwarder objects as the superclass listeners. The public setOn...Listener
 * overrides only store the caller's listener in package fields, which those forwarders call after
 * reporting their own event. Control calls such as start, pause, seekTo, stop and prepareAsync
 * report an event before delegating to the player, and reinit swaps in a new session. The record
 * and count helpers pass straight to the session, with "-" and 1 filling unused arguments.
 */
package com.dralador.tracker;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dralador.player.IjkVideoPlayer;
import com.dralador.tracker.play.BasePlay;
import com.dralador.tracker.play.PlayFactory;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.PlayerTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerTracker extends IjkVideoPlayer {
    /**
     * Play-type codes; the constructor, reinit and createMeta compare the current play type
     * against these to choose the time source, the session and the metadata class.
     */
    public static final String TYPE_VOPL = "vopl";
    public static final String TYPE_LVPL = "lvpl";
    public static final String TYPE_SFPL = "sfpl";
    public static final String TYPE_ADPL = "adpl";

    /**
     * Metadata sent with endPreparing; it is set by setMeta or sendMetaEvent, built lazily by the
     * error listener through createMeta, and cleared by reinit.
     */
    BaseEntity meta;
    /**
     * Current reporting session; every control method and helper dereferences it, and reinit ends
     * it and replaces it.
     */
    BasePlay session;
    /**
     * Wall-clock milliseconds of the latest seek request or seek completion; reportEvent measures
     * against it to drop buffering right after a seek.
     */
    long lastSeekTime;
    /**
     * Set once the prepared forwarder has reported the metadata; the error path then reports none.
     */
    boolean metaReported;
    /**
     * Only its session key is read, each time a session is created.
     */
    private Tracker tracker;
    private String playType;
    private Context context;
    private VodProgress primaryTimeSource;
    private LiveProgress sfTimeSource;
    private LivePlaybackTimes liveTimeSource;
    private VodProgress vodTimeSource;
    private DeviceReport videoInfo;

    /**
     * Caller's listeners, stored by the setOn...Listener overrides and called by the internal
     * forwarders after they report; null means there is nothing to forward to.
     */
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = null;
    IMediaPlayer.OnCompletionListener completionListener = null;
    IMediaPlayer.OnErrorListener errorListener = null;
    IMediaPlayer.OnInfoListener infoListener = null;
    IMediaPlayer.OnPreparedListener preparedListener = null;
    IMediaPlayer.OnSeekCompleteListener seekCompleteListener = null;
    /**
     * Forwarders installed on the superclass once, in the constructor; the public setters below do
     * not replace them.
     */
    private IMediaPlayer.OnBufferingUpdateListener internalBufferingListener;
    private IMediaPlayer.OnCompletionListener internalCompletionListener;
    private IMediaPlayer.OnErrorListener internalErrorListener;
    private IMediaPlayer.OnInfoListener internalInfoListener;
    private IMediaPlayer.OnPreparedListener internalPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener internalSeekListener;

    public IjkPlayerTracker(Context context, PlayerConfig config) {
        super(context);
        this.context = context;
        // Without a config, tracker, videoInfo and playType stay null.
        if (config != null) {
            this.tracker = config.tracker;
            this.videoInfo = config.videoInfo;
            this.playType = config.playType;
        }
        metaReported = false;
        session = null;
        primaryTimeSource = new IjkTimeSource(this);
        sfTimeSource = new MediaPlayerLiveProgress();
        vodTimeSource = new IjkVodTimeSource(this);
        liveTimeSource = new PlayerTimes(null);


        // vopl and adpl share the VOD time source; an unrecognised type leaves it null, and that
        // null is passed on to PlayFactory.
        PlaybackTimes timeSource = null;
        switch (playType) {
            case TYPE_VOPL:
                timeSource = vodTimeSource;
                break;
            case TYPE_LVPL:
                timeSource = liveTimeSource;
                break;
            case TYPE_SFPL:
                timeSource = sfTimeSource;
                break;
            case TYPE_ADPL:
                timeSource = vodTimeSource;
                break;
            default:
                timeSource = null;
                break;
        }

        // The session is created before the forwarders are installed, so any callback they deliver
        // finds one.
        session = PlayFactory.create(playType, tracker.getSessionKey(), videoInfo, timeSource, context);
        internalBufferingListener = new IjkBufferingListener(this);
        internalCompletionListener = new IjkCompletionListener(this);
        internalErrorListener = new IjkErrorListener(this);
        internalInfoListener = new PlayerInfoForwarder(this);
        internalPreparedListener = new PlayerPreparedForwarder(this);
        internalSeekListener = new IjkSeekCompleteListener(this);
        // super is called because this class's own setters only record the caller's listener;
        // going through them would leave the player without the reporting forwarders.
        super.setOnBufferingUpdateListener(internalBufferingListener);
        super.setOnCompletionListener(internalCompletionListener);
        super.setOnErrorListener(internalErrorListener);
        super.setOnInfoListener(internalInfoListener);
        super.setOnPreparedListener(internalPreparedListener);
        super.setOnSeekCompleteListener(internalSeekListener);

    }

    /**
     * The new info is also pushed into the current session; while the session is null it is only
     * stored.
     */
    public void setVideoInfo(DeviceReport videoInfo) {
        this.videoInfo = videoInfo;
        if (session != null) {
            session.updateVideoInfo(this.videoInfo);
        }
    }

    public void setMeta(BaseEntity meta) {
        this.meta = meta;
    }

    /**
     * Ends the old session before the field is overwritten, then builds a new one for the given
     * type and info under the same tracker's session key. meta is cleared so that the next prepare
     * gets fresh metadata.
     */
    public void reinit(Context context, String playType, DeviceReport videoInfo) {
        PlaybackTimes timeSource = null;
        session.end();
        meta = null;
        this.context = context;
        this.videoInfo = videoInfo;
        this.playType = playType;
        // Same mapping as the constructor; an unmatched type gives a null time source.
        if (this.playType.equals(TYPE_LVPL)) {
            timeSource = liveTimeSource;
        } else if (this.playType.equals(TYPE_VOPL)) {
            timeSource = vodTimeSource;
        } else if (this.playType.equals(TYPE_SFPL)) {
            timeSource = sfTimeSource;
        } else if (this.playType.equals(TYPE_ADPL)) {
            timeSource = vodTimeSource;
        }

        session = PlayFactory.create(this.playType, tracker.getSessionKey(), this.videoInfo, timeSource, this.context);
    }

    public void reportEvent(String url) {
        // Buffering reported within two seconds of a seek is ignored.
        if (PlaybackEvents.EVENT_BUFFERING.equals(url)) {
            // lastSeekTime starts at 0, so before any seek the difference is large and buffering
            // passes. For example, a seek at 10000 followed by buffering at 11500 gives 1500 and
            // is dropped, while buffering at 12500 would be reported.
            long period = System.currentTimeMillis() - lastSeekTime;
            if (period < 2000) {
                return;
            }
        }
        if (session != null) {
            session.setUrl(url);
        }
    }

    /**
     * Builds default metadata for the current play type: MeasureEntity with a duration for vopl
     * and adpl, StatusEntity for lvpl, SettingsEntity for sfpl, and null for any other type.
     */
    BaseEntity createMeta(IMediaPlayer mediaPlayer) {
        BaseEntity entity = null;
        if (playType.equals(TYPE_ADPL) || playType.equals(TYPE_VOPL)) {
            // The duration is the player's millisecond duration divided as a long, so 90500
            // becomes 90.
            entity = new MeasureEntity();
            ((MeasureEntity) entity).duration = (mediaPlayer.getDuration() / 1000);
        } else if (playType.equals(TYPE_LVPL)) {
            entity = new StatusEntity();
        } else if (playType.equals(TYPE_SFPL)) {
            entity = new SettingsEntity();
        }
        return entity;
    }

    /**
     * Each control override reports first and then delegates, so the session has already seen the
     * event even if super throws IllegalStateException.
     */
    public void pause() throws IllegalStateException {
        session.setUrl(PlaybackEvents.EVENT_PAUSED);
        super.pause();
    }

    /**
     * stopIfPlaying runs before the preparing event, so the session receives the two in that order
     * before the player starts preparing.
     */
    public void prepareAsync() throws IllegalStateException {
        session.stopIfPlaying();
        session.setUrl(PlaybackEvents.EVENT_PREPARING);
        super.prepareAsync();
    }

    /**
     * The session is ended before the player is released.
     */
    public void release() {
        session.end();
        super.release();
    }

    /**
     * The timestamp is taken before the event, so buffering that arrives during the seek falls
     * inside reportEvent's window.
     */
    public void seekTo(int msec) throws IllegalStateException {
        lastSeekTime = System.currentTimeMillis();
        session.setUrl(PlaybackEvents.EVENT_SEEKING);
        super.seekTo(msec);
    }

    /**
     * The data-source and looping overrides only delegate and report nothing.
     */
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(context, uri);
    }

    public void setDataSourceFd(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSourceFd(fd);
    }

    public void setDataSourcePath(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSourcePath(path);
    }

    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }

    /**
     * Stores the listener rather than installing it, as do the setters that follow; the matching
     * forwarder reads the field, so passing null stops forwarding while reporting continues.
     */
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }


    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Reports playing before starting the player, and setScreenOnWhilePlaying(true) is applied on
     * every start.
     */
    public void start() throws IllegalStateException {
        session.setUrl(PlaybackEvents.EVENT_PLAYING);
        setScreenOnWhilePlaying(true);
        super.start();
    }

    public void stop() throws IllegalStateException {
        session.setUrl(PlaybackEvents.EVENT_STOPPED);
        super.stop();
    }

    /**
     * A null newMeta keeps the current meta; with no meta at all, nothing is sent.
     */
    public void sendMetaEvent(Boolean playback, BaseEntity newMeta) {
        if (newMeta != null) {
            meta = newMeta;
        }
        if (meta != null) {
            session.endPreparing(playback, meta);
        }
    }

    public boolean recordEvent(String event, String category, String label, int value) {
        return session.checkEvent(event, category, label, value);
    }

    /**
     * The shorter variants fill the missing parts: label "-" and value 1 for a pair, category and
     * label "-" for a count, and all three defaults for a flag.
     */
    public boolean recordEventPair(String event, String category) {
        return session.checkEvent(event, category, "-", 1);
    }

    public boolean recordEventCount(String event, int value) {
        return session.checkEvent(event, "-", "-", value);
    }

    public boolean recordFlag(String event) {
        return session.checkEvent(event, "-", "-", 1);
    }


    /**
     * Count lookups mirror the record helpers with the same defaults and return session.getCount.
     */
    public int countEvent(String event, String category, String label, int value) {
        return session.getCount(event, category, label, value);
    }

    public int countEventValue(String event, int value) {
        return session.getCount(event, "-", "-", value);
    }

    public int countEventPair(String event, String category) {
        return session.getCount(event, category, "-", 1);
    }

    public int countFlag(String event) {
        return session.getCount(event, "-", "-", 1);
    }

    /**
     * Passes the flag straight to session.setRecording.
     */
    public void setSessionFlag(boolean flag) {
        session.setRecording(flag);
    }


    /**
     * Forwards a numeric event id to session.checkState and returns its result.
     */
    public boolean recordCode(int eventId) {
        return session.checkState(eventId);
    }

    /**
     * Returns session.getPosition(), not a value read from the player.
     */
    public int getCount() {
        return session.getPosition();
    }

    public void startSending() {
        // The session's pause() arms its sending and resume() disarms it (PlaybackSession.isArmed).
        session.pause();
    }

    /**
     * Logs at error level under the tag OTVMediaPlayer, then calls the session's resume().
     */
    public void stopSending() {
        Log.e("OTVMediaPlayer", "--------------------stopSend");
        session.resume();
    }


    /**
     * Constructor input; its three fields are copied into the player once, so later edits to a
     * config object do not reach an existing player.
     */
    public static class PlayerConfig {
        public Tracker tracker;
        public String playType;
        public DeviceReport videoInfo;

        public PlayerConfig(Tracker tracker, String playType, DeviceReport videoInfo) {
            this.tracker = tracker;
            this.playType = playType;
            this.videoInfo = videoInfo;
        }
    }

}
