/*
 * Shows one title's detail and plays its video in an IjkVideoPlayer on the page. onCreate picks
 * the loader from ElementType, and the presenter answers through showSingleDetail or
 * showMultiDetail. A single title then asks for its first movie's URL, and showLiveUrl starts
 * playback. Handler message 100 is sent when playback starts or resumes and removed on pause,
 * completion and clearCache; message 101 hides the controls. At most one player exists:
 * startPlayback and onError both go through clearCache, which releases it and sets the field to
 * null, so every use of player checks for null first.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralador.player.IjkVideoPlayer;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.ScreenUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.view.activity.presenter.DetailContract;
import com.dralador.wtp.view.activity.presenter.DetailPresenter;
import com.dralador.wtp.view.custom.ProgressDialog;
import com.dralador.wtp.view.custom.VipDialog;
import com.dralador.wtp.view.fragment.MutliSeriesFragment;
import com.dralador.wtp.view.fragment.VarietyFragment;
import com.dralador.wtp.view.fragment.YbkFragment;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Detail of a program or movie (extra ElementType "program": its related titles below) or of a
 * series ("series": its episodes; "variety": the episodes by name), with an in-page player for the
 * chosen movie. Extras: ElementType, ElementId (a string) and SourcesType (an int).
 */
public class DetailActivity extends MvpActivity<DetailPresenter> implements DetailContract.DetailView, SurfaceHolder.Callback,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    View mProgressLayout;
    ImageView mFullScreenView;
    ImageView mPlayerStatus;
    ImageView mIvProgressIcon;
    TextView mTvProgressNum;
    /**
     * Null until a URL starts playback and again after clearCache; the surface callbacks and
     * lifecycle methods check this.
     */
    IjkVideoPlayer player;
    /** Set when the user pauses, so coming back to the screen does not resume. */
    boolean pausedByUser;
    long lastPlayPosition;
    long seekTarget;
    Handler handler = new DetailProgressHandler(this);
    public ProgressDialog loadingDialog;

    private String elementType;
    private View mPlayerLayout;
    private View mInfoLayout;
    private View mControllerView;
    private View mBackView;
    private ImageView mPoster;
    private ProgressBar mProgressBar;
    private SeekBar mSeekBar;
    private TextView mCurrent;
    private TextView mDuration;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        presenter = new DetailPresenter(this);
        loadingDialog = ProgressDialog.createDialog(this);
        mPlayerLayout = findViewById(R.id.fl_detail_player);
        mInfoLayout = findViewById(R.id.ll_detail_info);
        mControllerView = findViewById(R.id.controllerView);
        mBackView = findViewById(R.id.iv_detail_back);
        mPoster = (ImageView) findViewById(R.id.iv_detail_poster);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressLayout = findViewById(R.id.rl_seek);
        mIvProgressIcon = (ImageView) findViewById(R.id.iv_progress_icon);
        mTvProgressNum = (TextView) findViewById(R.id.tv_progress_num);
        mFullScreenView = (ImageView) findViewById(R.id.fullscreen);
        mPlayerStatus = (ImageView) findViewById(R.id.player_status);
        mSeekBar = (SeekBar) findViewById(R.id.player_seekbar);
        mCurrent = (TextView) findViewById(R.id.current_position);
        mDuration = (TextView) findViewById(R.id.duration);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.video_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        mBackView.setOnClickListener(new DetailBackClickListener(this));
        mFullScreenView.setOnClickListener(new DetailFullScreenClickListener(this));
        mPlayerStatus.setOnClickListener(new DetailPlayPauseClickListener(this));
        mSeekBar.setOnSeekBarChangeListener(new DetailSeekBarListener(this));
        surfaceView.setOnClickListener(new DetailLayoutClickListener(this));
        findViewById(R.id.tv_detail_share).setOnClickListener(new DetailShareClickListener(this));
        mProgressLayout.setVisibility(View.GONE);

        UserInfo userInfo = SharedPrefsUtils.getUserInfo(this);
        // With no saved user, 0 is sent as the user id.
        int userId = userInfo == null ? 0 : userInfo.getUserId();
        elementType = getIntent().getStringExtra("ElementType");
        // ElementId arrives as a string; a missing or non-numeric value makes parseInt throw here.
        int elementId = Integer.parseInt(getIntent().getStringExtra("ElementId"));
        // Only "series" and "variety" take the multi loader. Any other type, including a missing
        // one, takes the single loader, with SourcesType 0 when the extra is absent.
        if ("series".equals(elementType) || "variety".equals(elementType)) {
            presenter.loadDetailMulti(this, elementId, userId);
        } else {
            presenter.loadDetailSingle(this, elementId, userId, getIntent().getIntExtra("SourcesType", 0));
        }
    }

    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Full screen turns the screen to landscape and gives the player all of it. */
    void setFullScreen(boolean fullScreen) {
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mInfoLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
        // Full screen fills the parent; otherwise the player box goes back to a fixed 220 dp
        // height.
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtils.dpToPx(this, 220.0F);
        mPlayerLayout.setLayoutParams(params);
    }

    /** Shows the controls; message 101 hides them 5 s after the last call. */
    void showControllerTemporarily() {
        updateFullScreenUi(true);
        // Removing the pending message before resending restarts the countdown. Taps at 0 s and 3
        // s hide the controls at 8 s, not 5 s.
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 5000);
    }

    void updateFullScreenUi(boolean controlsShown) {
        mControllerView.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
        mBackView.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
    }

    void updateProgressDisplay() {
        if (player != null) {
            long position = player.getCurrentPosition();
            // Durations are in milliseconds and cast to int for the seek bar. A 90-minute film
            // gives a maximum of 5,400,000, with the thumb at the current position.
            mSeekBar.setMax((int) player.getDuration());
            mSeekBar.setProgress((int) position);
            mCurrent.setText(CommonUtils.formatDuration(position));
            mDuration.setText(CommonUtils.formatDuration(player.getDuration()));
        }
    }

    /** Shares what is pushed to the TV. */
    void reportPlayEvent() {
        CastManager.reportPushEvent(this, "DETAIL_ACTIVITY");
    }

    /** Stops and drops the player, before another movie plays or when it failed. */
    public void clearCache() {
        // Message 100 is removed first, so nothing tied to it runs against a player that is being
        // released.
        handler.removeMessages(100);
        if (player != null) {
            player.reset();
            player.release();
            // Nulling the field makes onPause, onRestart and surfaceCreated skip the player until
            // a new one is made.
            player = null;
        }
        lastPlayPosition = 0;
        mSeekBar.setProgress(0);
        mPlayerStatus.setImageResource(R.drawable.icon_video_play);
    }

    private void startPlayback(String url) {
        // The old player is released before a new one is built, so switching movies never leaves
        // two playing.
        clearCache();
        player = new IjkVideoPlayer(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            player.setDataSource(url);
            player.setDisplay(surfaceHolder);
            player.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource goes down the same path as a player error: a
            // toast, the spinner hidden and the player dropped.
            onError(player, 1, 0);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        // Cleared on every new start, so a new movie resumes after the screen comes back even if
        // the last one was paused by the user.
        pausedByUser = false;
        mProgressBar.setVisibility(View.GONE);
        mPoster.setVisibility(View.GONE);
        mPlayerStatus.setImageResource(R.drawable.icon_video_pause);
        // Removed before sending, so only one message 100 is queued even if preparing ends twice.
        handler.removeMessages(100);
        handler.sendEmptyMessage(100);
        showControllerTemporarily();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.removeMessages(100);
        mPlayerStatus.setImageResource(R.drawable.icon_video_play);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        ToastUtils.show(this, "播放错误，请稍后重试");
        mProgressBar.setVisibility(View.GONE);
        // The failed player is released here, so a retry has to come through a new startPlayback.
        clearCache();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pausedByUser is left unchanged here, so a pause from leaving the screen can be undone in
        // onRestart.
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeMessages(100);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, so playback resumes when the user
        // comes back to the screen, unless the user had paused it.
        if (player != null && !pausedByUser) {
            player.start();
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before all handler messages, 101 included, are cleared.
        clearCache();
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface rebuilt after the screen returns is attached to the running player. Before
        // playback starts there is nothing to attach, and startPlayback sets the display itself.
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void showLoading(boolean visible) {
        if (visible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        showLoading(visible);
    }

    private void showInfo(String name, String description, String poster, Fragment below) {
        ((TextView) findViewById(R.id.tv_detail_title)).setText(name);
        ((TextView) findViewById(R.id.tv_detail_desc)).setText(description);
        Glide.with(this).load(poster).placeholder(R.drawable.error_bg).into(mPoster);
        // commitAllowingStateLoss does not throw when the reply arrives after the activity's state
        // was saved, which plain commit would.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail_fragment, below).commitAllowingStateLoss();
    }

    /** A single title plays its first movie at once. */
    @Override
    public void showSingleDetail(DetailSingle detail) {
        DetailSingle.SingleContent content = detail.data;
        showInfo(content.name, content.description, content.poster, YbkFragment.newInstance(content));
        // Only the first movie is played; with no movies the page shows the info and leaves the
        // poster in place.
        if (content.movies != null && content.movies.size() > 0) {
            presenter.loadLiveUrl(this, content.movies.get(0).id);
        }
    }

    @Override
    public void showMultiDetail(DetailMutli detail) {
        DetailMutli.MutliContent content = detail.data;
        showInfo(content.name, content.description, content.poster, "variety".equals(elementType)
                ? VarietyFragment.newInstance(content) : MutliSeriesFragment.newInstance(content));
    }

    @Override
    public void showLiveUrl(DetailLiveUrl liveUrl) {
        startPlayback(liveUrl.data.cdnUrl);
    }

    @Override
    public void navigateToPlayer(String url, String type, String category, String channelName, String extra, boolean autoPlay, String mode) {
        // The parameters are joined with "@". For example url "u", type "t", category "c", channel
        // "n", extra "e", autoPlay true and mode "m" give "u@t@c@n@e@true@m".
        CastManager.showPopup(this, url + "@" + type + "@" + category + "@" + channelName + "@" + extra + "@" + autoPlay + "@" + mode,
                "DETAIL_ACTIVITY", R.id.rl_detail);
    }

    @Override
    public void startPlayer(String url, boolean autoPlay, String extra) {
        CastManager.savePushTarget(context, url);
        CastManager.showSuccessDialog(this, autoPlay, "DETAIL_ACTIVITY", url);
    }

    /** The content needs a membership. */
    @Override
    public void showEmptyState() {
        new VipDialog().show(getSupportFragmentManager(), "VipDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to CastManager, which decides whether it belongs to a
        // scan.
        CastManager.handleScanResult(this, requestCode, resultCode, data);
    }
}
