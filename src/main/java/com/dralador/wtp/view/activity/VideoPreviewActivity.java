/*
 * Plays a channel's live stream or a program's playback URL full-screen through IjkPlayerTracker,
 * with the program guide shown under three date tabs. onCreate binds the views, and initPlayer
 * asks the presenter about the channel from the intent extras. showResult then starts live
 * playback in mode 0 and requests the guide, which flows through showPrograms, loadDayPrograms and
 * updatePrograms into the list. startPlayback builds a tracked player through startChannelPlay or
 * startProgramPlay, which also store the current item in shared preferences, and then prepares it
 * asynchronously; onPrepared starts playback and the MSG_PROGRESS loop on uiHandler. The share and
 * cast actions read the shared fields playMode, hasPlayStarted, channel and currentProgram to
 * choose which URL and ids to send.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralador.tracker.IjkPlayerTracker;
import com.dralador.tracker.Tracker;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.ScreenUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.ProgramAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.Program;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.ProgramDate;
import com.dralador.wtp.model.bean.ResultInfo;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.presenter.ProgramContract;
import com.dralador.wtp.view.activity.presenter.ProgramPresenter;
import com.dralador.wtp.view.custom.ProgressDialog;
import com.dralador.wtp.view.custom.VipDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import rx.Observable;

public class VideoPreviewActivity extends MvpActivity<ProgramPresenter> implements SurfaceHolder.Callback, View.OnClickListener, ProgramContract.ProgramView, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Holds the three date tab views in on-screen order; it is filled in initViews and then read
     * by initDateTabs and selectDateTab.
     */
    List<LinearLayout> dateViews;
    ProgramAdapter programAdapter;

    @BindView(R.id.iv_share_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomControllView;
    @BindView(R.id.channelNoList)
    TextView mChannelNoListView;
    @BindView(R.id.date_1)
    LinearLayout mDateView1;
    @BindView(R.id.date_2)
    LinearLayout mDateView2;
    @BindView(R.id.date_3)
    LinearLayout mDateView3;
    @BindView(R.id.fullscreen)
    ImageView mFullScreenView;
    @BindView(R.id.rl_seek)
    LinearLayout mProgressLayout;
    @BindView(R.id.iv_progress_icon)
    ImageView mIvProgressIcon;
    @BindView(R.id.tv_progress_num)
    TextView mTvProgressNum;
    static final int MSG_PROGRESS = 100;//进度控制

    @BindView(R.id.controllerView)
    View mControllerView;

    @BindView(R.id.video_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.player_seekbar)
    SeekBar mPlayerSeekbar;
    @BindView(R.id.current_position)
    TextView mPlayerCurrent;
    @BindView(R.id.duration)
    TextView mPlayerDuration;
    @BindView(R.id.player_status)
    ImageView mPlayerStatus;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    private ProgressDialog loadingDialog = null;
    private Boolean pendingFlag = false;
    /**
     * Index of the highlighted date tab, from 0 to 2, as last passed to selectDateTab.
     */
    int dateIndex = 0;

    /**
     * Position in programDates shown for the selected tab. Tabs map in reverse, so tab 0 uses
     * position 2 and tab 2 uses position 0. The starting value of 2 matches tab 0, which
     * initDateTabs selects.
     */
    private int dayIndex = 2;

    private boolean isFirstLoad = true;

    private SurfaceHolder surfaceHolder;
    /**
     * Replaced on each startPlayback and set to null by releasePlayer, onError and onDestroy, so
     * every user checks it for null first.
     */
    IjkPlayerTracker mediaPlayer = null;
    public List<Program> programs;
    private List<ProgramDate> programDates;

    @BindView(R.id.programRecyclerView)
    RecyclerView mProgramRecyclerView;
    private Channel channel;
    private UserInfo userInfo;
    static final int MSG_HIDE_CONTROLS = 101;//定时隐藏
    long startPosition;
    long endPosition;
    /**
     * 0 while a channel's live stream plays and 1 while a program plays. It decides the time
     * labels, the seek listener, the tracker type and what the cast button sends.
     */
    private int playMode;
    static final int MSG_SEEK_PREVIEW = 102;
    /**
     * Set by onError when the player was not playing at the time of the error. onRestart then
     * shows the pause icon.
     */
    boolean resumeOnRestart;

    public Program currentProgram;
    public String currentUrl;
    private String channelId;

    /**
     * Cleared by showLoading and set again by startPlayback. While it is false, the share button
     * shows the dialog instead of sharing.
     */
    public boolean isPlayAllowed = true;

    /**
     * Becomes true on the first startPlayback and is never cleared here. Share and cast refuse
     * with a toast until it is set.
     */
    private boolean hasPlayStarted = false;

    /**
     * The handler gets a reference to this activity and handles the progress, hide-controls and
     * seek-preview messages posted below.
     */
    Handler uiHandler = new VideoPreviewHandler(VideoPreviewActivity.this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws. The window
        // flags are set here for the same reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_preview);
        // Views are bound before any init method runs, because each of them uses the bound fields.
        ButterKnife.bind(this);
        surfaceHolder=mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // initViews fills dateViews, so it must run before initDateTabs.
        initViews();
        initPlayer();
        initDateTabs();

    }

    /**
     * true requests landscape and false requests portrait.
     */
    public void setOrientation(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initPlayer() {
        // The presenter is created here, and a request is sent only when the channel, the
        // channelId extra and the saved user are all present. If any is missing, nothing plays and
        // the guide stays empty.
        userInfo = SharedPrefsUtils.getUserInfo(VideoPreviewActivity.this);
        presenter = new ProgramPresenter(this);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        channelId = getIntent().getStringExtra("channelId");
        if(channel != null && channelId != null && !channelId.equals("") && userInfo != null && !userInfo.equals("")){
            presenter.loadResult(this,channel.live_url,channel.id, String.valueOf(userInfo.getUserId()));
        }
    }

    @Override
    public void showResult(ResultInfo resultInfo) {
        // Plays only when the result carries a non-empty URL. It starts live mode 0 with an empty
        // Program and then asks for the guide, using the current time in whole seconds as a
        // decimal string.
        if(resultInfo.data != null && !resultInfo.data.equals("")){
            String path = resultInfo.data;
            currentProgram = new Program();
            startPlayback(0, channel,currentProgram, path);
            presenter.loadProgramData(channel.id,System.currentTimeMillis()/1000+"", channelId);
        }
    }

    @Override
    public void showLoading() {
        // Blocks sharing until the next startPlayback and shows the VIP dialog.
        isPlayAllowed = false;
        new VipDialog().show(getSupportFragmentManager(), "VipDialog");
    }

    private void initViews() {
        dateViews = new ArrayList<>();
        dateViews.add(mDateView1);
        dateViews.add(mDateView2);
        dateViews.add(mDateView3);
        ivBackLeft.setOnClickListener(new VideoBackClickListener(VideoPreviewActivity.this));
        mProgramRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Also wires the back, play toggle, surface and full-screen clicks to separate listener
        // classes that each hold this activity.
        CommonUtils.showGuideIfNeeded(this,1);
                setSeekBarListener();
        mPlayerStatus.setOnClickListener(new VideoPlayToggleClickListener(VideoPreviewActivity.this));
        mSurfaceView.setOnClickListener(new VideoSurfaceClickListener(VideoPreviewActivity.this));
        mFullScreenView.setOnClickListener(new VideoFullScreenClickListener(VideoPreviewActivity.this));

        // The controls start visible and are queued to hide after five seconds.
        showControllerTemporarily();

        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Only mode 1 gets a seek listener, and mode 0 removes any existing one. It is called from
     * initViews, when playMode is still 0, and the listener is refreshed only when this method is
     * called again.
     */
    public void setSeekBarListener(){
        if (playMode == 0) {
            mPlayerSeekbar.setOnSeekBarChangeListener(null);
        }else if( 1 == playMode ){
            mPlayerSeekbar.setOnSeekBarChangeListener(new VideoSeekBarListener(VideoPreviewActivity.this));
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait keeps the bottom controls and fixes the video at 220 dp high. Landscape hides
        // the bottom controls and lets the surface fill the frame.
        if (isPortrait(this)) {
            mBottomControllView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(this, 220.0F));
            mSurfaceView.setLayoutParams(layoutParams);
        } else {
            mBottomControllView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSurfaceView.setLayoutParams(layoutParams);
        }
    }
    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * Removing the pending hide message before reposting it restarts the 5 second timer. Repeated
     * taps therefore keep the controls up for 5 seconds after the last tap.
     */
    final void showControllerTemporarily() {
        setControllerVisible(true);
        uiHandler.removeMessages(MSG_HIDE_CONTROLS);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS,
                5 * 1000);
    }
    /**
     * The duration is in milliseconds and current is in seconds. For example, a position of 65000
     * ms gives current 65 and the label "01:05", and a duration of 125000 ms gives "02:05". Mode 0
     * always shows "00:00". The seek bar is scaled in milliseconds in both modes.
     */
    final void updateProgress() {
        if (mediaPlayer != null) {
            int duration = (int) mediaPlayer.getDuration();
            int current = (int) (mediaPlayer.getCurrentPosition()/1000L);
            if(playMode == 0) {
                mPlayerCurrent.setText("00:00");
                mPlayerDuration.setText("00:00");
            }else if(1 == playMode) {
                mPlayerCurrent.setText(String.format("%02d",current/60)+":"+String.format("%02d",current%60));
                mPlayerDuration.setText(String.format("%02d",duration/1000/60)+":"+String.format("%02d",duration/1000%60));
            }
            mPlayerSeekbar.setMax((int) mediaPlayer.getDuration());
            mPlayerSeekbar.setProgress((int) mediaPlayer.getCurrentPosition());
        }
    }

    private void initDateTabs() {
        String today = DateUtil.formatDate(System.currentTimeMillis(), "dd");
        // Tab i shows the day of the month i days after today, and the month for offset i, so a
        // tab that crosses a month end shows the new month.
        for (int i = 0; i < dateViews.size(); i++) {
            String dateName = DateUtil.offsetDate(today, "dd", i);
            TextView dateNameView = (TextView) dateViews.get(i).findViewById(R.id.date_name_view);
            TextView monthNameView = (TextView) dateViews.get(i).findViewById(R.id.date_mouth_name);
            dateNameView.setText(dateName);
            monthNameView.setText(DateUtil.getMonthByOffset(i) + "月");
            dateViews.get(i).setOnClickListener(this);
        }
        selectDateTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
         // The display is detached because the surface may go away while paused. surfaceCreated
         // attaches it again.
         if(mediaPlayer != null){
             mediaPlayer.pause();
             uiHandler.removeMessages(MSG_PROGRESS);
             mediaPlayer.setDisplay(null);
         }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows only onStop, so a pause and resume without a stop does not restart
        // playback here.
        if(mediaPlayer != null){
            if(resumeOnRestart){
                mPlayerStatus.setImageResource(R.drawable.icon_video_pause);
            }
            mediaPlayer.start();
            // onPause removed the progress loop; it runs again with the playback.
            uiHandler.sendEmptyMessage(MSG_PROGRESS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is reset, then released, then set to null, so later callbacks find no player.
        if(mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Pending progress and seek preview messages are removed so the handler does not touch
        // views after destroy.
        uiHandler.removeMessages(MSG_PROGRESS);
        uiHandler.removeMessages(MSG_SEEK_PREVIEW);
    }


    @Override
    public void showPrograms(ProgramData programData) {
        mChannelNoListView.setVisibility(View.GONE);
        // Requires programDates to have at least three entries. loadDayPrograms reads position
        // dayIndex here, and onClick reads positions 0 to 2.
        if (programData != null && programData.data != null && programData.data.list != null && programData.data.list.size() > 0) {
                programDates = programData.data.list;
            loadDayPrograms(programData.data.list.get(dayIndex));
        } else {
            mChannelNoListView.setVisibility(View.VISIBLE);
            updatePrograms(new ArrayList<Program>());
        }
    }

    /**
     * Creates the dialog once and reuses it. dismissLoadingDialog dismisses it and clears the field,
     * so the next call builds a new one.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.createDialog(this);
        }
        loadingDialog.setMessage("正在加载中...");
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showStart(String title, boolean flag, String url) {
        CastManager.showSuccessDialog(this,flag, "OTHER_PARA",url);
    }

    @Override
    public void showDevice(String name, String serialNum, String appid, String macAddress, String content, boolean pending, String mUnionId) {
        // The seven values are joined into one "@"-separated string. For example, a name "TV" with
        // serial "S1" begins "TV@S1@", and pending is written as "true" or "false".
        CastManager.showPopup(VideoPreviewActivity.this,name + "@" + serialNum + "@" + appid + "@" +
                macAddress + "@" + content + "@" + pending + "@" + mUnionId, "OTHER_PARA",R.id.ll_share_or_screen);
    }

    /**
     * The parameter shadows the field. Only 0 and 1 are handled, and the field is set before the
     * start method runs because that method reads it to pick the tracker type.
     */
    public void startPlayback(int playMode, Channel channel, Program program, String playUrl) {
        this.isPlayAllowed = true;
        this.hasPlayStarted = true;
        // The playMode field is set before startChannelPlay or startProgramPlay runs, so the tracker
        // type inside them follows the playback that is starting.
        if(playMode == 0){
            this.playMode = 0;
            startChannelPlay(channel);
        } else if( 1 == playMode ){
            this.playMode = 1;
            startProgramPlay(program);
        }
        this.currentProgram = program;
        this.currentUrl = playUrl;
        // Reset runs after the new tracked player is created, and every listener is set again
        // before the data source, so this activity receives prepare, error, info and completion
        // events.
        mediaPlayer.reset();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);

        mProgressBar.setVisibility(View.VISIBLE);

        try {
            mediaPlayer.setDataSource(currentUrl);
            mediaPlayer.setDisplay(surfaceHolder);
            // Preparation is asynchronous, and playback starts in onPrepared. The progress bar
            // stays visible until onPrepared or a rendering or buffering-end info event hides it.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(context,"播放错误，请稍后重试");
            mProgressBar.setVisibility(View.GONE);
            releasePlayer();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back never reaches super.onKeyDown. In portrait it finishes the activity; in landscape
        // it only returns to portrait and restores the full-screen button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissLoadingDialog();
            if (isPortrait(this)) {
                finish();
            } else {
                setOrientation(false);
                mProgressLayout.setVisibility(View.GONE);
                mFullScreenView.setVisibility(View.VISIBLE);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    void setControllerVisible(boolean show) {
        if (!show) {
            ivBackLeft.setVisibility(View.GONE);
            mControllerView.setVisibility(View.GONE);
        } else {
            ivBackLeft.setVisibility(View.VISIBLE);
            mControllerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // For any other code, the player is stopped, released and set to null, and the progress
        // loop is removed. The method returns true in every case.
        if(what != -38){
            Log.e("VideoPreview","onerror--------what="+what+"  extra="+extra);
            ToastUtils.show(context,"播放错误，请稍后重试");
            if(!mediaPlayer.isPlaying()){
                resumeOnRestart = true;
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            uiHandler.removeMessages(MSG_PROGRESS);
            mediaPlayer = null;
        }
        return true;
    }

    /**
     * Safe to call when no player exists: it still removes pending progress messages.
     */
    public void releasePlayer(){
        if(mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        uiHandler.removeMessages(MSG_PROGRESS);
    }

    public void updatePrograms(List<Program> result) {
        if (result.size() <= 0) {
            mChannelNoListView.setVisibility(View.VISIBLE);
        } else {
            mChannelNoListView.setVisibility(View.GONE);
        }
        // The current time is turned into minutes since midnight. For example, 14:30 gives 870,
        // which the filters compare against program times.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int nowTime = hour * 60 + minute;
        if (programAdapter == null) {
            // The first load uses ProgramAirFilter and ProgramListCallback, and later loads use
            // ProgramTimeFilter and ProgramListRefreshCallback. Observable.from with no scheduler
            // emits synchronously, so the subscriber has finished before setAdapter runs.
            Observable.from(result).flatMap(new ProgramAirFilter(VideoPreviewActivity.this, nowTime)).toList().subscribe(new ProgramListCallback(VideoPreviewActivity.this));
            mProgramRecyclerView.setAdapter(programAdapter);
        } else {
            Observable.from(result).flatMap(new ProgramTimeFilter(VideoPreviewActivity.this, nowTime)).toList().subscribe(new ProgramListRefreshCallback(VideoPreviewActivity.this));
        }
    }

    @Override
    public void onClick(View v) {

        // An unmatched id, or a guide that has not loaded yet, leaves programDate null, and
        // loadDayPrograms then shows an empty list.
        ProgramDate programDate = null;
        switch (v.getId()) {
            case R.id.date_1:
                selectDateTab(0);
                dayIndex = 2;
                if (programDates != null) {
                    programDate = programDates.get(2);
                }
                break;
            case R.id.date_2:
                selectDateTab(1);
                dayIndex = 1;
                if (programDates != null) {
                    programDate = programDates.get(1);
                }
                break;
            case R.id.date_3:
                selectDateTab(2);
                dayIndex = 0;
                if (programDates != null) {
                    programDate = programDates.get(0);
                }
                break;
        }
        loadDayPrograms(programDate);
    }

    private void selectDateTab(int index) {
        dateIndex = index;
        // Every tab is first reset to a grey background and grey text, and then only the tab at
        // index is turned white with blue text.
        for (int i = 0; i < dateViews.size(); i++) {

            dateViews.get(i).setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
            TextView dateNameView = (TextView) dateViews.get(i).findViewById(R.id.date_name_view);
            TextView monthNameView = (TextView) dateViews.get(i).findViewById(R.id.date_mouth_name);
            dateNameView.setTextColor(getResources().getColor(R.color.color_8E8E8E));
            monthNameView.setTextColor(getResources().getColor(R.color.color_8E8E8E));
            if (index == i) {
                dateViews.get(i).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                dateNameView.setTextColor(getResources().getColor(R.color.color_0186D3));
                monthNameView.setTextColor(getResources().getColor(R.color.color_0186D3));
            }
        }
    }

    /**
     * A missing day or an empty bill both clear the list through updatePrograms.
     */
    private void loadDayPrograms(ProgramDate programDate) {
        if (programDate != null && programDate.bill != null && programDate.bill.size() > 0) {
            updatePrograms(programDate.bill);
        } else {
            updatePrograms(new ArrayList<Program>());
        }
    }

    @OnClick({R.id.ll_share, R.id.ll_screen})
    public void onShareOrScreen(View view) {
        switch (view.getId()) {
            case R.id.ll_share://分享
                // Sharing needs isPlayAllowed, or it shows the VIP dialog, and a started playback,
                // or it shows a toast.
                if(isPlayAllowed){
                    if(hasPlayStarted){
                        CastManager.reportPushEvent(this,"OTHER_PARA");
                    }else{
                        ToastUtils.show(this, "无法进行分享操作");
                    }
                }else{
                    showLoading();
                }
                break;
            case R.id.ll_screen://投屏
                // Casting does nothing without saved WX user info. Mode 0 sends the channel's live
                // URL with STATE_OFF, and mode 1 sends a URL built from the program's back_url
                // with STATE_ON. Both send the device MAC address with its colons removed.
                WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(context);
                if (wxUserInfo != null) {
                    if(hasPlayStarted){
                        if(playMode == 0){
                            presenter.loadDeviceList(NetworkUtils.getMacAddress(context).replace(":",""), "0",
                                    wxUserInfo.unionid,  channel.live_url, AppConstants.STATE_OFF, channel.id,
                                    channel.title,channel.relationUrl, String.valueOf(userInfo.getUserId()),channel.isAbleShare);
                        }else if( 1 == playMode ){
                            if(currentProgram != null){
                                String url = CommonUtils.buildPlayUrl(currentProgram.back_url,currentProgram, channel.live_url);
                                presenter.loadDeviceList(NetworkUtils.getMacAddress(context).replace(":",""), "0",
                                        wxUserInfo.unionid, url, AppConstants.STATE_ON, String.valueOf(currentProgram.id),
                                        currentProgram.name, currentProgram.relationUrl,String.valueOf(userInfo.getUserId()),channel.isAbleShare);
                            }
                        }
                    }else{
                        ToastUtils.show(this, "无法进行投屏操作");
                    }
                }
                break;
        }
    }


    private void startProgramPlay(Program program) {
        // The tracker report carries the program's name, back_url and id in its fields.
        Tracker tracker = Tracker.getInstance(AppConstants.APP_CHANNEL_ID, this, null);
        DeviceReport deviceReport = new DeviceReport("微投屏手机端播放");
        deviceReport.sdkVersion = program.name;
        deviceReport.trackPath = "微投屏手机端";
        deviceReport.systemVersion = program.back_url;
        deviceReport.deviceId = String.valueOf(program.id);
        // Here the field is already 1, set by startPlayback, so this chooses TYPE_VOPL.
        String type = IjkPlayerTracker.TYPE_VOPL;
        // startPlayback has already set the field to this playback's mode.
        if(playMode == 0){
            type = IjkPlayerTracker.TYPE_LVPL;
        }else if( 1 == playMode ){
            type = IjkPlayerTracker.TYPE_VOPL;
        }
        IjkPlayerTracker.PlayerConfig trackerConfig = new IjkPlayerTracker.PlayerConfig(tracker,type,deviceReport);
        mediaPlayer = new IjkPlayerTracker(this,trackerConfig);
        mediaPlayer.recordEvent("playVideo", deviceReport.trackPath, deviceReport.sdkVersion, 5);
        if(mediaPlayer == null){
            mediaPlayer = new IjkPlayerTracker(this,trackerConfig);
        }
        // These keys record the program now playing, with PUSH_TYPE STATE_ON, for later share and
        // cast steps that read shared preferences.
        SharedPrefsUtils.saveChannelInfo(context,"PUSH_URL",program.back_url);
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_ID",channelId);
        SharedPrefsUtils.saveChannelInfo(context,"SHARE_ID", String.valueOf(channel.id));
        SharedPrefsUtils.saveChannelInfo(context,"PUSH_TYPE", AppConstants.STATE_ON);
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_TITLE",channel.title);
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_ID", String.valueOf(program.id));
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_NAME",program.name);
        SharedPrefsUtils.saveChannelInfo(context,"PUSH_TIME",System.currentTimeMillis()+"");
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_TIME",program.starttime);

    }

    private void startChannelPlay(Channel channel) {
        // The tracker report carries the channel's title, live_url and id in its fields.
        Tracker tracker = Tracker.getInstance(AppConstants.APP_CHANNEL_ID, this, null);
        DeviceReport deviceReport = new DeviceReport("微投屏手机端播放");
        deviceReport.sdkVersion = channel.title;
        deviceReport.trackPath = "微投屏手机端";
        deviceReport.systemVersion = channel.live_url;
        deviceReport.deviceId = channel.id;
        // Here the field is already 0, set by startPlayback, so this chooses TYPE_LVPL.
        String type = IjkPlayerTracker.TYPE_LVPL;
        // startPlayback has already set the field to this playback's mode.
        if(playMode == 0){
            type = IjkPlayerTracker.TYPE_LVPL;
        }else if( 1 == playMode ){
            type = IjkPlayerTracker.TYPE_VOPL;
        }
        IjkPlayerTracker.PlayerConfig trackerConfig = new IjkPlayerTracker.PlayerConfig(tracker,type,deviceReport);
        mediaPlayer = new IjkPlayerTracker(this,trackerConfig);
        mediaPlayer.recordEvent("playVideo", deviceReport.trackPath, deviceReport.sdkVersion, 5);
        if(mediaPlayer == null){
            mediaPlayer = new IjkPlayerTracker(this,trackerConfig);
        }
        // The channel keys are written with PUSH_TYPE STATE_OFF, and the three PROGRAM_ keys are
        // set to empty strings so no earlier program stays stored.
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_ID",channelId);
        SharedPrefsUtils.saveChannelInfo(context,"SHARE_ID",channel.id);
        SharedPrefsUtils.saveChannelInfo(context,"PUSH_URL",channel.live_url);
        SharedPrefsUtils.saveChannelInfo(context,"PUSH_TYPE", AppConstants.STATE_OFF);
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_TITLE",channel.title );
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_TITLE_PIC",channel.titlepic );
        SharedPrefsUtils.saveChannelInfo(context,"CHANNEL_LIVE_URL",channel.live_url);
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_TIME","" );
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_ID","" );
        SharedPrefsUtils.saveChannelInfo(context,"PROGRAM_NAME","" );

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept for startPlayback and attached to any existing player, which restores
        // the display that onPause detached.
        this.surfaceHolder=holder;
        if(mediaPlayer != null)
            mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // At the end of the media the player is reset but kept, so the next startPlayback can
        // reuse the field.
        if(mediaPlayer != null){
            ToastUtils.show(this, "视频播放结束!");
            mediaPlayer.reset();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        mProgressBar.setVisibility(View.GONE);
        // The pending progress message is removed before the new one is sent, so only one progress
        // loop runs.
        uiHandler.removeMessages(MSG_PROGRESS);
        uiHandler.sendEmptyMessage(MSG_PROGRESS);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returns true only for the rendering-start and buffering events, which drive the spinner.
        boolean ret = true;
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mProgressBar.setVisibility(View.GONE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mProgressBar.setVisibility(View.GONE);
                break;
            default:
                ret = false;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 1001 is handled. Its "result"
        // string is checked against the three known hosts.
        if (resultCode == 1001 && requestCode == 1001) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String url = bundle.getString("result");
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show(VideoPreviewActivity.this, "没有发现扫描内容");
                } else {
                    // A matching URL opens BindScreenActivity with it and closes the cast popup.
                    // Any other text only shows a toast.
                    if (url.contains(AppConstants.SCREEN_SHARE_HOST) || url.contains(AppConstants.BACKUP_HOST) || url.contains(AppConstants.ALTERNATE_HOST)) {
                        Intent intent = new Intent(VideoPreviewActivity.this, BindScreenActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        CastManager.dismissPopup(VideoPreviewActivity.this);
                    } else {
                        ToastUtils.show(VideoPreviewActivity.this, "您已安装客户端");
                    }
                }
            }
        }
    }

}
