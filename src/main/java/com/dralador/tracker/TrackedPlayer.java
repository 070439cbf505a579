/*
 * Wraps OTVPlayer so playback state, session entities and events are reported to a BasePlay
 * statSender while the caller keeps its own callbacks. The constructor takes the type from
 * Settings, builds the progress and time sources, gets a statSender from PlayFactory and registers
 * six forwarders with the superclass. The public setOn...Listener overrides only store caller
 * listeners, which each forwarder calls when set. The forwarders share package-private state with
 * this class: they read statSender and lastSeekTime and fill meta through createSessionEntity. The
 * prepared forwarder sets prepared, which the error forwarder reads.
 */
package com.dralador.tracker;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dralador.player.OTVPlayer;
import com.dralador.tracker.play.BasePlay;
import com.dralador.tracker.play.PlayFactory;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;

import java.io.FileDescriptor;
import java.io.IOException;

public class TrackedPlayer extends OTVPlayer {

    /**
     * These values are read once by the constructor. A code outside the four type constants gives
     * PlayFactory a null source.
     */
    public static class Settings {
        public Tracker config;
        public String type;
        public DeviceReport playInfo;

        public Settings(Tracker config, String type,DeviceReport playInfo) {
            this.config = config;
            this.type = type;
            this.playInfo = playInfo;
        }
    }

    private Tracker config;
    private String type;
    private DeviceReport playInfo;
    /**
     * Entity for endPreparing. It is set by setSessionEntity or reportSession, or, while still
     * null, by the prepared and error forwarders through createSessionEntity. switchType clears
     * it.
     */
    BaseEntity meta;
    /**
     * Set true by TrackedPlayerPreparedForwarder. While it is false and no caller error listener
     * exists, the error forwarder ends preparation as failed.
     */
    boolean prepared;

    /**
     * All three sources are built in the constructor so switchType can pick among them later.
     * AD_TYPE shares vodStrategy with VOD_TYPE.
     */
    private LiveProgress sfStrategy;
    private LivePlaybackTimes liveStrategy;
    private VodProgress vodStrategy;

    private Context context;
    private VodProgress positionSource;

    /**
     * Caller listeners are package-private so the forwarders can reach them. Each private partner
     * holds the forwarder registered with OTVPlayer.
     */
    OnBufferingUpdateListener progressListener;
    private OnBufferingUpdateListener progressForwarder;
    OnCompletionListener completionListener;
    private OnCompletionListener completionForwarder;
    OnErrorListener errorListener;
    private OnErrorListener errorForwarder;
    OnInfoListener infoListener;

    /**
     * Type codes compared by the switches, switchType and createSessionEntity, and passed to
     * PlayFactory as they are.
     */
    public final static String VOD_TYPE = "vopl";
    public final static String LIVE_TYPE = "lvpl";
    public final static String SHORT_FORM_TYPE = "sfpl";
    public final static String AD_TYPE = "adpl";

    OnPreparedListener preparedListener;
    private OnPreparedListener preparedForwarder;
    OnSeekCompleteListener playingListener;
    private OnSeekCompleteListener playingForwarder;
    /**
     * Receives all state reports, session ends and event calls. It is replaced by switchType.
     */
    BasePlay statSender;
    /**
     * Stamped by seekTo and by TrackedPlayerPlayingForwarder, and read by reportState and
     * TrackedPlayerInfoForwarder. Starting at 0 means no buffering is dropped before the first
     * seek.
     */
    long lastSeekTime;
    private OnInfoListener infoForwarder;

    /**
     * This is the only constructor. The settings must carry type and config, because the switch
     * and getSessionKey read both.
     */
    public TrackedPlayer(Context context, Settings settings) {
        setWakeMode(context.getApplicationContext(), 1);
        progressListener = null;
        completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.preparedListener = null;
        this.playingListener = null;
        this.statSender = null;

        this.lastSeekTime = 0L;

        this.context = context;

        if (settings != null) {
            this.config = settings.config;
            this.type = settings.type;
            this.playInfo = settings.playInfo;
        }

        prepared = false;
        positionSource = new TrackedPlayerPosition(this);

        sfStrategy = new TrackedPlayerLiveProgress(this);
        vodStrategy = new TrackedPlayerPositionAlt(this);
        liveStrategy = new TrackedPlayerLiveTimes(this);
        LiveProgress progress = null;
        LivePlaybackTimes times = null;
        VodProgress progress2 = null;
        // At most one local is set, and the factory argument prefers progress2, then times, then
        // progress. Example: "sfpl" sets only progress, so PlayFactory gets sfStrategy; "vopl"
        // gets vodStrategy; an unknown code gives null.
        switch (this.type) {
            case TrackedPlayer.SHORT_FORM_TYPE:

                progress = sfStrategy;
                break;
            case TrackedPlayer.LIVE_TYPE:
                times = liveStrategy;
                break;
            case TrackedPlayer.VOD_TYPE:
                progress2 = vodStrategy;
                break;
            case TrackedPlayer.AD_TYPE:
                progress2 = vodStrategy;
                break;
            default:
                break;
        }
        this.statSender = PlayFactory.create(this.type, this.config.getSessionKey(), this.playInfo, progress2 != null ? progress2 : (times != null ? times : progress), this.context);

        progressForwarder = new TrackedPlayerProgressForwarder(this);
        completionForwarder = new TrackedPlayerCompletionForwarder(this);
        errorForwarder = new TrackedPlayerErrorForwarder(this);
        infoForwarder = new TrackedPlayerInfoForwarder(this);
        preparedForwarder = new TrackedPlayerPreparedForwarder(this);
        playingForwarder = new TrackedPlayerPlayingForwarder(this);

        // The superclass setters are used because the overrides here only store caller listeners,
        // so these forwarders stay registered for the player's lifetime.
        super.setOnBufferingUpdateListener(progressForwarder);
        super.setOnCompletionListener(completionForwarder);
        super.setOnErrorListener(errorForwarder);
        super.setOnInfoListener(infoForwarder);
        super.setOnPreparedListener(preparedForwarder);
        super.setOnSeekCompleteListener(playingForwarder);
    }

    /**
     * With a statSender present, the report is also pushed through updateVideoInfo; otherwise it
     * is only stored.
     */
    public void setPlayInfo(DeviceReport playInfo) {
        this.playInfo = playInfo;
        if (statSender != null) {
            statSender.updateVideoInfo(this.playInfo);
        }
    }

    public void setSessionEntity(BaseEntity meta) {
        this.meta = meta;
    }

    /**
     * Calls end on the current statSender, so one must exist. It then forgets meta and builds a
     * new statSender for the new type from the constructor's sources. Config, prepared, listeners
     * and forwarders are kept. Example: "lvpl" picks liveStrategy, and an unmatched code passes
     * null.
     */
    public void switchType(Context context, String type, DeviceReport playInfo) {
        PlaybackTimes times2 = null;
        statSender.end();
        meta = null;

        this.context = context;
        this.playInfo = playInfo;
        this.type = type;

        if (this.type.equals(TrackedPlayer.LIVE_TYPE)) {
            times2 = liveStrategy;
        } else if (this.type.equals(TrackedPlayer.VOD_TYPE)) {
            times2 = vodStrategy;
        } else if (this.type.equals(TrackedPlayer.SHORT_FORM_TYPE)) {
            times2 = sfStrategy;
        } else if (this.type.equals(TrackedPlayer.AD_TYPE)) {
            times2 = vodStrategy;
        }

        statSender = PlayFactory.create(this.type, this.config.getSessionKey(), this.playInfo, times2, context);
    }

    /**
     * Example: after a seek completes at 5000 ms, "buffering" at 6200 ms is dropped and at 7000 ms
     * is sent, since 2000 is not below 2000. Other states pass whenever statSender is set.
     */
    public void reportState(final String state) {
        long now = System.currentTimeMillis();
        // buffering reported within 2 s of a seek is ignored
        if ("buffering".equals(state) && now - lastSeekTime < 2000) return;

        if (statSender != null) {
            statSender.setUrl(state);
        }
    }

    /**
     * Called by the prepared and error forwarders while meta is null. AD and VOD get a
     * MeasureEntity with duration, LIVE gets a StatusEntity, SHORT_FORM gets a SettingsEntity, and
     * other codes get null.
     */
    final BaseEntity createSessionEntity(OTVPlayer mp) {
        BaseEntity meta = null;
        if (type.equals(TrackedPlayer.AD_TYPE) || type.equals(TrackedPlayer.VOD_TYPE)) {
            MeasureEntity measureMeta = new MeasureEntity();
            // Duration milliseconds become whole seconds, truncated, so 125900 gives 125.
            measureMeta.duration = (long) (mp.getDuration() / 1000);
            meta = measureMeta;
        } else if (type.equals(TrackedPlayer.LIVE_TYPE)) {
            meta = new StatusEntity();
        } else if (type.equals(TrackedPlayer.SHORT_FORM_TYPE)) {
            meta = new SettingsEntity();
        }
        return meta;
    }

    /**
     * The report is sent before super.pause, so it is made even if the call then throws.
     */
    @Override
    public void pause() throws IllegalStateException {
        statSender.setUrl("paused");
        super.pause();
    }

    /**
     * stopIfPlaying runs ahead of the preparing report, and prepareAsync keeps the same order.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException {
        statSender.stopIfPlaying();
        statSender.setUrl("preparing");
        super.prepare();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        statSender.stopIfPlaying();
        statSender.setUrl("preparing");
        super.prepareAsync();
    }

    /**
     * Ends the statSender session before the player itself is released.
     */
    @Override
    public void release() {
        statSender.end();
        super.release();
    }

    /**
     * Stamped again on seek completion, so buffering after the seek falls in the 2000 ms window.
     */
    @Override
    public void seekTo(int msec) throws IllegalStateException {
        lastSeekTime = System.currentTimeMillis();
        statSender.setUrl("seeking");
        super.seekTo(msec);
    }

    /**
     * The data source and looping overrides only delegate and report nothing.
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException {
        super.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException,
            IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd, offset, length);

    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException,
            IllegalStateException {
        super.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException,
            IllegalStateException {
        super.setDataSource(path);
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }

    /**
     * Setters store the caller's listener and leave the registered forwarder in place. null stops
     * forwarding because each forwarder checks for null.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;

    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;

    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.playingListener = listener;

    }

    /**
     * Reports playing on every start, including a resume after pause, then keeps the screen on
     * while playing.
     */
    @Override
    public void start() throws IllegalStateException {

        statSender.setUrl("playing");
        setScreenOnWhilePlaying(true);
        super.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        statSender.setUrl("stopped");
        super.stop();
    }

    /**
     * A null meta keeps and reports the stored entity.
     */
    public void reportSession(Boolean result, BaseEntity meta) {
        // With no new and no stored entity, nothing is sent, and result goes to endPreparing
        // unchanged.
        if (meta != null) this.meta = meta;
        if (this.meta != null) statSender.endPreparing(result, this.meta);
    }

    /**
     * Passes all four values to checkEvent in order and returns its result.
     */
    public boolean sendEvent(final String urlPath, final String httpCode, final String httpMethod, final int requestSize) {
        return statSender.checkEvent(urlPath, httpCode, httpMethod, requestSize);
    }

    /**
     * Fills the third field with "-" and the value with 1, so sendEvent("k", "v") checks ("k",
     * "v", "-", 1).
     */
    public boolean sendEvent(final String key, final String value) {
        return statSender.checkEvent(key, value, "-", 1);
    }

    public boolean sendEvent(final String urlPath, final int requestSize) {
        return statSender.checkEvent(urlPath, "-", "-", requestSize);
    }

    public boolean sendEventOnce(final String key) {
        return statSender.checkEvent(key, "-", "-", 1);
    }
    /**
     * countEvents overloads use the same fill-ins as sendEvent, so countEvents("k") queries the
     * same key as sendEventOnce("k").
     */
    public int countEvents(final String urlPath, final String httpCode, final String httpMethod, final int requestSize) {
        return statSender.getCount(urlPath, httpCode, httpMethod, requestSize);
    }

    public int countEvents(final String urlPath, final int requestSize) {
        return statSender.getCount(urlPath, "-", "-", requestSize);
    }

    public void setReporting(boolean recording) {
        statSender.setRecording(recording);
    }

    public int countEvents(final String key) {
        return statSender.getCount(key, "-", "-", 1);
    }

    public int countEvents(final String alias, final String videoId) {
        return statSender.getCount(alias, videoId, "-", 1);
    }

    public boolean isEnabled(int state) {
        return statSender.checkState(state);
    }

    public int getStatus() {
        return statSender.getPosition();
    }
    public void flushEvents() {
        statSender.pause();
    }

    public void stopSending() {
        Log.e("OTVMediaPlayer", "--------------------stopSend");
        statSender.resume();
    }
}
