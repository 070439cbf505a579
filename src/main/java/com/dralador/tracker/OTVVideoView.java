/*
 * Wraps Android's VideoView so that playback is reported to a BasePlay session. initTracker
 * validates the play type, which comes from the playtype layout attribute, setPlayType or
 * initTrackerWithType; it then picks a time source and creates the session through PlayFactory,
 * and until that happens tracker is null. The view installs its own completion, error and prepared
 * forwarders on the superclass, while its public setters only store the caller's listeners for
 * them to call. start() launches a Timer that polls checkPlaybackState to infer pause, resume and
 * stalls; stopPlayback, detaching and finalization cancel that Timer.
 */
package com.dralador.tracker;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dralador.tracker.play.BasePlay;
import com.dralador.tracker.play.PlayFactory;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.PlayerTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;

import java.util.Timer;

public class OTVVideoView extends VideoView {
    public static final String TYPE_VOPL = "vopl";
    public static final String TYPE_LVPL = "lvpl";
    public static final String TYPE_SFPL = "sfpl";
    public static final String TYPE_ADPL = "adpl";
    /**
     * Poll period in milliseconds for the position Timer started by start().
     */
    public static final int POLL_INTERVAL_MS = 100;
    BaseEntity meta;
    /**
     * Time sources handed to the session; vopl and adpl both use adTimeSource.
     */
    LivePlaybackTimes liveTimeSource = new PlayerTimes(null);
    LiveProgress sfTimeSource = new MediaPlayerLiveProgress();
    VodProgress adTimeSource = new VideoTimeSource(this);
    private Context context;
    /**
     * Poll state: the playing flag seen last, the position from the previous poll (-1 right after
     * start), and whether a stall is currently being reported.
     */
    private boolean wasPlaying;
    private long lastPosition;
    private boolean buffering;
    /**
     * Reporting session created by initTracker; null until then.
     */
    BasePlay tracker = null;
    String playType;
    private Timer positionTimer;
    /**
     * Caller's listeners, called by the forwarders after they report.
     */
    MediaPlayer.OnCompletionListener userCompletionListener = null;
    MediaPlayer.OnErrorListener userErrorListener = null;
    MediaPlayer.OnPreparedListener userPreparedListener = null;
    /**
     * Kept so that setVideoURI can rebuild the session after it has ended.
     */
    private Tracker session = null;
    private DeviceReport videoInfo = null;
    private MediaPlayer.OnCompletionListener internalCompletionListener = new ViewCompletionForwarder(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new ViewErrorForwarder(this);
    private MediaPlayer.OnPreparedListener internalPreparedListener = new VideoPreparedListener(this);

    /**
     * Every constructor installs the forwarders through super, because this class's own setters
     * only store the caller's listener.
     */
    public OTVVideoView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        context = ctx;
        playType = null;
        super.setOnCompletionListener(internalCompletionListener);
        super.setOnErrorListener(internalErrorListener);
        super.setOnPreparedListener(internalPreparedListener);
        // The playtype attribute is read without a namespace; when it is absent, playType stays
        // null until it is set in code.
        if (attrs.getAttributeValue(null, "playtype") != null)
            playType = attrs.getAttributeValue(null, "playtype");
    }

    public OTVVideoView(Context ctx) {
        super(ctx);
        context = ctx;
        playType = null;
        super.setOnCompletionListener(internalCompletionListener);
        super.setOnErrorListener(internalErrorListener);
        super.setOnPreparedListener(internalPreparedListener);
    }

    public OTVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playType = null;
        super.setOnCompletionListener(internalCompletionListener);
        super.setOnErrorListener(internalErrorListener);
        super.setOnPreparedListener(internalPreparedListener);
        if (attrs.getAttributeValue(null, "playtype") != null)
            playType = attrs.getAttributeValue(null, "playtype");
    }

    /**
     * An unknown play type is cleared to null, so it fails the check below just as a null session
     * or info does, and IllegalArgumentException is thrown; tracker is then left as it was,
     * although session and info have already been stored.
     */
    public void initTracker(Tracker session, DeviceReport info) {
        PlaybackTimes timeSource = null;
        this.session = session;
        this.videoInfo = info;
        if (!TYPE_LVPL.equals(playType) &&
                !TYPE_SFPL.equals(playType) &&
                !TYPE_ADPL.equals(playType) &&
                !TYPE_VOPL.equals(playType)) {
            playType = null;
        }

        // vopl and adpl share adTimeSource.
        if (TYPE_LVPL.equals(playType)) {
            timeSource = liveTimeSource;
        } else if (TYPE_VOPL.equals(playType)) {
            timeSource = adTimeSource;
        } else if (TYPE_SFPL.equals(playType)) {
            timeSource = sfTimeSource;
        } else if (TYPE_ADPL.equals(playType)) {
            timeSource = adTimeSource;
        }

        if (this.session == null || videoInfo == null || playType == null) {
            throw new IllegalArgumentException("Illegal Argument For VideoTracker");
        }

        tracker = PlayFactory.create(playType, session.getSessionKey(), videoInfo, timeSource, context);
    }

    /**
     * The type is set first, so it overrides any layout attribute.
     */
    public void initTrackerWithType(Tracker session, DeviceReport info, String type) {
        playType = type;
        initTracker(session, info);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setMeta(BaseEntity meta) {
        this.meta = meta;
    }

    /**
     * Unlike the other reporting calls, this one returns quietly when called before initTracker.
     */
    public void sendEvent(String event) {
        if (tracker == null) {
            return;
        }
        tracker.setUrl(event);
    }

    /**
     * pause, seekTo, start, setVideoURI and stopPlayback dereference tracker, so initTracker must
     * run before them.
     */
    public void pause() {
        tracker.setUrl(PlaybackEvents.EVENT_PAUSED);
        super.pause();
    }

    public void seekTo(int msec) {
        tracker.setUrl(PlaybackEvents.EVENT_SEEKING);
        super.seekTo(msec);
    }

    public void setMediaController(MediaController controller) {
        super.setMediaController(controller);
    }

    /**
     * Only stores the listener, here and in the two setters below; the forwarder installed in the
     * constructor calls it, and null turns forwarding off.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        userCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        userErrorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        userPreparedListener = listener;
    }

    public void setVideoPath(String path) {
        super.setVideoPath(path);
    }

    /**
     * Any session still playing is stopped before the new source is reported as preparing; after
     * stopPlayback ended the session, a new one starts.
     */
    public void setVideoURI(Uri videoUri) {
        // The rebuild uses the current playType, so a setPlayType call made in between takes
        // effect here.
        if (tracker.isEnded()) initTracker(session, videoInfo);
        tracker.stopIfPlaying();
        tracker.setUrl(PlaybackEvents.EVENT_PREPARING);
        super.setVideoURI(videoUri);
    }

    public void start() {
        tracker.setUrl(PlaybackEvents.EVENT_PLAYING);
        super.start();
        // A running poll is replaced, so repeated start() calls keep one poll.
        cancelPoll();
        // -1 keeps the first poll from matching a real position and reporting a stall.
        lastPosition = -1;
        positionTimer = new Timer();
        ProgressTimerTask task = new ProgressTimerTask(this);
        // The first run is immediate (delay 0), then it repeats every POLL_INTERVAL_MS on the
        // Timer's own thread, not the UI thread.
        positionTimer.schedule(task, 0, POLL_INTERVAL_MS);
    }

    // Polled by the timer: reports play/pause changes, and a position that stands still while
    // playing as a stall.
    final void checkPlaybackState() {
        // wasPlaying is not reset by start(), so a change is judged against the last poll of any
        // earlier run.
        boolean playing = isPlaying();
        if (wasPlaying != playing) {
            wasPlaying = playing;
            if (playing)
                tracker.setUrl(PlaybackEvents.EVENT_PLAYING);
            else
                tracker.setUrl(PlaybackEvents.EVENT_PAUSED);
        }
        long position = getCurrentPosition();
        // Example with 100 ms polls: positions 4000 then 4000 while playing report buffering on
        // the second poll and on every further poll that stays at 4000; a later 4100 reports
        // playing once and clears the flag.
        if (playing && position == lastPosition) {
            tracker.setUrl(PlaybackEvents.EVENT_BUFFERING);
            buffering = true;
        } else if (buffering) {
            if (playing)
                tracker.setUrl(PlaybackEvents.EVENT_PLAYING);
            buffering = false;
        }
        lastPosition = position;
    }

    /**
     * Stops the poll and ends the session with a final report.
     */
    public void stopPlayback() {
        tracker.setUrl(PlaybackEvents.EVENT_STOPPED);
        cancelPoll();
        tracker.end();
        super.stopPlayback();
    }

    /**
     * A detached view has lost its surface and player, so its poll stops too; start() begins a new
     * one.
     */
    protected void onDetachedFromWindow() {
        cancelPoll();
        super.onDetachedFromWindow();
    }

    /**
     * A second call finds the field null and does nothing.
     */
    private void cancelPoll() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    /**
     * The convenience variants below fill unused fields with "-" and a value of 1.
     */
    public boolean recordEvent(String event, String category, String label, int value) {
        return tracker.checkEvent(event, category, label, value);
    }

    public boolean recordEventPair(String event, String category) {
        return tracker.checkEvent(event, category, "-", 1);
    }

    public boolean recordEventCount(String event, int value) {
        return tracker.checkEvent(event, "-", "-", value);
    }

    public boolean recordFlag(String event) {
        return tracker.checkEvent(event, "-", "-", 1);
    }

    /**
     * Count lookups use the same defaults and return the session's getCount.
     */
    public int countEvent(String event, String category, String label, int value) {
        return tracker.getCount(event, category, label, value);
    }

    public int countEventValue(String event, int value) {
        return tracker.getCount(event, "-", "-", value);
    }

    public int countFlag(String event) {
        return tracker.getCount(event, "-", "-", 1);
    }

    public int countEventPair(String event, String category) {
        return tracker.getCount(event, category, "-", 1);
    }


    /**
     * Forwards a numeric event id to checkState and returns its result.
     */
    public boolean recordCode(int eventId) {
        return tracker.checkState(eventId);
    }

    /**
     * Returns the session's checkFlag result for the given name.
     */
    public Boolean queryValue(String flag) {
        return tracker.checkFlag(flag);
    }

    /**
     * Cancels a poll still running when the view is garbage collected.
     */
    protected void finalize() throws Throwable {
        cancelPoll();
        super.finalize();
    }
}
