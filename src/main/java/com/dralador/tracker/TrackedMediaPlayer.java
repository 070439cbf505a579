/*
 * Wraps the platform MediaPlayer so playback state, session entities and events are reported to a
 * BasePlay statSender while the caller still gets its own callbacks. The Settings constructor or a
 * later applySettings picks the playback type, builds the progress and time sources, asks
 * PlayFactory for a statSender and registers internal forwarders with the superclass. The public
 * setOn...Listener overrides only store the caller's listener in package-private fields, which a
 * forwarder such as MediaPlayerSeekForwarder calls after its own reporting. The start, pause,
 * stop, prepare and seekTo methods report a state before delegating.
 */
package com.dralador.tracker;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import com.dralador.tracker.play.BasePlay;
import com.dralador.tracker.play.PlayFactory;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.PlayerTimes;
import com.dralador.tracker.provider.VodPlayerTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;

import java.io.FileDescriptor;
import java.io.IOException;

public class TrackedMediaPlayer extends MediaPlayer {
    /**
     * These values are copied into the player by the constructor or applySettings. A type outside
     * the four type constants leaves PlayFactory with a null progress source.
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
     * Entity handed to statSender.endPreparing by reportSession. It is set through
     * setSessionEntity or reportSession and cleared by switchType.
     */
    BaseEntity sessionEntity;
    boolean prepared;


    /**
     * There is one source per type family, and all are built at setup so switchType can choose
     * among them later without rebuilding. AD_TYPE shares vodStrategy with VOD_TYPE.
     */
    private LiveProgress sfStrategy;
    private LivePlaybackTimes liveStrategy;
    private VodProgress vodStrategy;

    private Context context;
    private VodProgress positionSource;

    /**
     * Each caller listener is package-private so the forwarders in this package can call it. Its
     * private partner holds the forwarder that is actually registered with MediaPlayer.
     */
    OnBufferingUpdateListener bufferingListener;
    private OnBufferingUpdateListener bufferingForwarder;
    OnCompletionListener completionListener;
    private OnCompletionListener completionForwarder;
    OnErrorListener errorListener;
    private OnErrorListener errorForwarder;
    OnInfoListener infoListener;

    /**
     * Type codes compared in the constructor, applySettings, switchType and createSessionEntity.
     * PlayFactory also receives the code itself.
     */
    public final static String VOD_TYPE = "vopl";
    public final static String LIVE_TYPE = "lvpl";
    public final static String SHORT_FORM_TYPE = "sfpl";
    public final static String AD_TYPE = "adpl";

    OnPreparedListener preparedListener;
    private OnPreparedListener preparedForwarder;
    OnSeekCompleteListener seekCompleteListener;
    private OnSeekCompleteListener seekForwarder;
    /**
     * Target of every state report, session end and event call in this class. It is replaced by
     * applySettings and switchType.
     */
    BasePlay statSender;
    /**
     * Wall-clock milliseconds of the latest seekTo or seek completion. It is 0 after setup, so no
     * buffering report is dropped before the first seek.
     */
    long lastSeekTime;
    private OnInfoListener infoForwarder;

    /**
     * Sets only the wake mode and context. Type, statSender and forwarders stay unset, so
     * applySettings has to run before any transport or reporting method.
     */
    public TrackedMediaPlayer(Context context) {
        setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        this.context = context;
    }

    /**
     * Full setup: stores the settings, builds the sources and statSender for the type, and
     * installs the forwarders. The settings must supply type and config, because the switch and
     * getSessionKey read them.
     */
    public TrackedMediaPlayer(Context context, Settings settings) {
        setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        bufferingListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        preparedListener = null;
        seekCompleteListener = null;
        statSender = null;

        lastSeekTime = 0;

        this.context = context;

        if (settings != null) {
            this.config = settings.config;
            this.playInfo = settings.playInfo;
            this.type = settings.type;
        }

        this.prepared = false;

        positionSource = new MediaPlayerPositionAlt(this);

        sfStrategy = new MediaPlayerLiveProgress();
        vodStrategy = new PlaybackPositionSource(this);
        liveStrategy = new PlayerTimes(this);
        LiveProgress sfProgress = null;
        LivePlaybackTimes liveTimes = null;
        VodProgress vodProgress = null;
        // At most one local is set, and the factory argument prefers vodProgress, then liveTimes,
        // then sfProgress. Example: "lvpl" sets only liveTimes, so PlayFactory gets liveStrategy;
        // "adpl" gets vodStrategy; an unknown code passes null.
        switch (this.type) {
            case TrackedMediaPlayer.SHORT_FORM_TYPE:

                sfProgress = sfStrategy;
                break;
            case TrackedMediaPlayer.LIVE_TYPE:
                liveTimes = liveStrategy;
                break;
            case TrackedMediaPlayer.VOD_TYPE:
                vodProgress = vodStrategy;
                break;
            case TrackedMediaPlayer.AD_TYPE:
                vodProgress = vodStrategy;
                break;
            default:
                break;
        }
        this.statSender = PlayFactory.create(this.type, this.config.getSessionKey(), this.playInfo, vodProgress != null ? vodProgress : (liveTimes != null ? liveTimes : sfProgress), this.context);

        bufferingForwarder = new BufferingUpdateForwarder(this);
        completionForwarder = new CompletionForwarder(this);
        errorForwarder = new ErrorForwarder(this);
        infoForwarder = new InfoForwarder(this);
        preparedForwarder = new PreparedForwarder(this);
        seekForwarder = new SeekCompleteForwarder(this);

        // super is needed because this class's own setOn...Listener overrides only store caller
        // listeners. The forwarders registered here sit between MediaPlayer and the caller.
        super.setOnBufferingUpdateListener(bufferingForwarder);
        super.setOnCompletionListener(completionForwarder);
        super.setOnErrorListener(errorForwarder);
        super.setOnInfoListener(infoForwarder);
        super.setOnPreparedListener(preparedForwarder);
        super.setOnSeekCompleteListener(seekForwarder);
    }

    /**
     * Re-runs setup on an existing player. Caller listeners are cleared and must be set again
     * afterwards, lastSeekTime and prepared are reset, and the sources, statSender and forwarders
     * are rebuilt. It uses MediaPlayerPosition, VodPlayerTimes, the relay forwarders and
     * MediaPlayerSeekForwarder in place of the constructor's classes.
     */
    public void applySettings(Settings settings) {
        bufferingListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        preparedListener = null;
        seekCompleteListener = null;
        statSender = null;

        lastSeekTime = 0;

        if (settings != null) {
            this.config = settings.config;
            this.playInfo = settings.playInfo;
            this.type = settings.type;
        }

        this.prepared = false;

        positionSource = new MediaPlayerPosition(this);

        sfStrategy = new MediaPlayerLiveProgress();
        vodStrategy = new VodPlayerTimes(this);
        liveStrategy = new PlayerTimes(this);
        LiveProgress sfProgress = null;
        LivePlaybackTimes liveTimes = null;
        VodProgress vodProgress = null;
        switch (this.type) {
            case TrackedMediaPlayer.SHORT_FORM_TYPE:

                sfProgress = sfStrategy;
                break;
            case TrackedMediaPlayer.LIVE_TYPE:
                liveTimes = liveStrategy;
                break;
            case TrackedMediaPlayer.VOD_TYPE:
                vodProgress = vodStrategy;
                break;
            case TrackedMediaPlayer.AD_TYPE:
                vodProgress = vodStrategy;
                break;
            default:
                break;
        }
        this.statSender = PlayFactory.create(this.type, this.config.getSessionKey(), this.playInfo, vodProgress != null ? vodProgress : (liveTimes != null ? liveTimes : sfProgress), this.context);

        bufferingForwarder = new BufferingUpdateRelay(this);
        completionForwarder = new CompletionRelay(this);
        errorForwarder = new ErrorRelay(this);
        infoForwarder = new InfoRelay(this);
        preparedForwarder = new PreparedRelay(this);
        seekForwarder = new MediaPlayerSeekForwarder(this);

        super.setOnBufferingUpdateListener(bufferingForwarder);
        super.setOnCompletionListener(completionForwarder);
        super.setOnErrorListener(errorForwarder);
        super.setOnInfoListener(infoForwarder);
        super.setOnPreparedListener(preparedForwarder);
        super.setOnSeekCompleteListener(seekForwarder);
    }
    /**
     * With a statSender present, the new report is also pushed through updateVideoInfo; with none,
     * it is only stored.
     */
    public void setPlayInfo(DeviceReport playInfo) {
        this.playInfo = playInfo;
        if (statSender != null) {
            statSender.updateVideoInfo(this.playInfo);
        }
    }

    public void setSessionEntity(BaseEntity sessionEntity) {
        this.sessionEntity = sessionEntity;
    }

    /**
     * Closes the current session with end, forgets the session entity, and creates a statSender
     * for the new type from the sources built at setup, keeping the stored config. Example: "adpl"
     * reuses vodStrategy, and an unmatched code passes a null source. Listeners, forwarders and
     * lastSeekTime are left as they are.
     */
    public void switchType(Context context, String type, DeviceReport playInfo) {
        PlaybackTimes timeSource = null;
        if (statSender != null) {
            statSender.end();
        }
        sessionEntity = null;


        this.context = context;
        this.playInfo = playInfo;
        this.type = type;

        if (this.type.equals(TrackedMediaPlayer.LIVE_TYPE)) {
            timeSource = liveStrategy;
        } else if (this.type.equals(TrackedMediaPlayer.VOD_TYPE)) {
            timeSource = vodStrategy;
        } else if (this.type.equals(TrackedMediaPlayer.SHORT_FORM_TYPE)) {
            timeSource = sfStrategy;
        } else if (this.type.equals(TrackedMediaPlayer.AD_TYPE)) {
            timeSource = vodStrategy;
        }

        statSender = PlayFactory.create(this.type, this.config.getSessionKey(), this.playInfo, timeSource, context);
    }

    /**
     * True once a non-null config has come in through settings.
     */
    public boolean hasConfig() {

        return (this.config != null);
    }

    /**
     * Lets a caller report any state string. Example: with the last seek at 10000 ms, "buffering"
     * at 11500 ms is dropped because 1500 < 2000, but it is sent at 12000 ms. Other states pass
     * regardless of timing, and nothing happens while statSender is null.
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
     * Builds the entity reported when preparation ends. AD and VOD types get a MeasureEntity with
     * the duration, LIVE gets a StatusEntity, SHORT_FORM gets a SettingsEntity, and any other code
     * gets null.
     */
    BaseEntity createSessionEntity(MediaPlayer mp) {
        BaseEntity meta = null;
        if (type.equals(TrackedMediaPlayer.AD_TYPE) || type.equals(TrackedMediaPlayer.VOD_TYPE)) {
            MeasureEntity measureMeta = new MeasureEntity();
            // MediaPlayer reports milliseconds, and integer division truncates to whole seconds,
            // so 125900 gives 125.
            measureMeta.duration = mp.getDuration() / 1000;
            meta = measureMeta;
        } else if (type.equals(TrackedMediaPlayer.LIVE_TYPE)) {
            meta = new StatusEntity();
        } else if (type.equals(TrackedMediaPlayer.SHORT_FORM_TYPE)) {
            meta = new SettingsEntity();
        }
        return meta;
    }

    /**
     * Each transport override reports to statSender before calling super, so the report is made
     * even if super then throws IllegalStateException.
     */
    @Override
    public void pause() throws IllegalStateException {
        statSender.setUrl("paused");
        super.pause();
    }

    /**
     * stopIfPlaying is called ahead of the preparing report, and prepareAsync keeps the same
     * order.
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
     * Ends the statSender session before the native player is released.
     */
    @Override
    public void release() {
        statSender.end();
        super.release();
    }

    /**
     * lastSeekTime is stamped here and again on seek completion, so buffering that follows the
     * seek falls inside the 2000 ms window.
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
     * Listener setters store the caller's listener without touching the registered forwarder, so
     * reporting continues. Passing null stops forwarding for that callback, as the null check in
     * MediaPlayerSeekForwarder shows.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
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
        this.seekCompleteListener = listener;

    }

    /**
     * Reports playing on every start call, including a resume after pause, then keeps the screen
     * on while playing.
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
    public void reportSession(Boolean prepared, BaseEntity meta) {
        // If neither a new nor a stored entity exists, nothing is sent. The prepared flag goes to
        // endPreparing unchanged.
        if (meta != null) this.sessionEntity = meta;
        if (this.sessionEntity != null) statSender.endPreparing(prepared, this.sessionEntity);
    }

    /**
     * Returns the result of statSender.checkEvent for the full four-field event.
     */
    public boolean sendEvent(final String event, final String category, final String label, final int value) {
        return statSender.checkEvent(event, category, label, value);
    }

    /**
     * Overloads fill unused fields with "-" and the value with 1 so calls with the same event match
     * each other.
     */
    public boolean sendEvent(final String event, final String category) {
        return statSender.checkEvent(event, category, "-", 1);
    }

    public boolean sendEvent(final String event, final int value) {
        return statSender.checkEvent(event, "-", "-", value);
    }

    public boolean sendEventOnce(final String event) {
        return statSender.checkEvent(event, "-", "-", 1);
    }
    /**
     * Each countEvents overload fills omitted fields like the matching sendEvent, so
     * sendEventOnce("x") and countEvents("x") both use ("x", "-", "-", 1).
     */
    public int countEvents(final String event, final String category, final String label, final int value) {
        return statSender.getCount(event, category, label, value);
    }

    public int countEvents(final String event, final int value) {
        return statSender.getCount(event, "-", "-", value);
    }

    public int countEvents(final String event) {
        return statSender.getCount(event, "-", "-", 1);
    }

    public int countEvents(final String event, final String category) {
        return statSender.getCount(event, category, "-", 1);
    }

    public void setReporting(boolean recording) {
        statSender.setRecording(recording);
    }

    public boolean isEnabled(int eventId) {
        return statSender.checkState(eventId);
    }

    /**
     * Returns the value of statSender.getPosition as it is.
     */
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
