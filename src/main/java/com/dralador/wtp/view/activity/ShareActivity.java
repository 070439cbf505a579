/*
 * Shows a share screen that plays the video at the ShareInfo's share URL on a SurfaceView and
 * shares it to WeChat. onCreate binds the views, then initShareData reads the intent, sets up the
 * WeChat API and asks the presenter for the play bill, whose title comes back through
 * showPlayBill. The surface callback starts a MediaPlayer, which onPause releases after saving its
 * position and onResume or the next surfaceCreated rebuilds. A share click runs share, which
 * checks for WeChat and the typed text and asks the presenter for an address; the presenter
 * answers through showShareAddress, which builds the title and calls shareToWechat.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.BitmapUtils;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.PlayBill;
import com.dralador.wtp.model.bean.ShareAddress;
import com.dralador.wtp.model.bean.ShareInfo;
import com.dralador.wtp.view.activity.presenter.SharePresenter;
import com.dralador.wtp.view.activity.presenter.SharePresenterContract;
import com.dralador.wtp.view.custom.ProgressDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

public class ShareActivity extends MvpActivity<SharePresenter> implements SharePresenterContract.ShareView, SurfaceHolder.Callback {
/**
 * Video source for the player; for single shares it is also sent to fetchShareAddress.
 * showShareAddress declares a local of the same name, so it does not change this field.
 */
private String shareUrl;
private String titlePic;
/**
 * Created on first showLoading and set back to null by hideLoading, so each later show builds a
 * new dialog.
 */
private ProgressDialog progressDialog = null;
@BindView(R.id.root_layout)
LinearLayout mRootLayout;
private IWXAPI wxApi = null;
@BindView(R.id.iv_share_back_left)
ImageView ivBackLeft;
@BindView(R.id.share_video)
SurfaceView shareVideo;
@BindView(R.id.share_content)
TextView shareContent;
@BindView(R.id.share_to_friends)
RelativeLayout shareFriends;
@BindView(R.id.share_to_wechat)
RelativeLayout shareWeChat;
@BindView(R.id.player_status)
ImageView playerStatus;
@BindView(R.id.current_position)
TextView playerCurrent;
@BindView(R.id.duration)
TextView playerDuration;
@BindView(R.id.player_seekbar)
SeekBar playerSeekbar;
@BindView(R.id.controllerView)
View controllerView;
@BindView(R.id.share_img)
ImageView mShareImg;
@BindView(R.id.start_play)
ImageView mStartPlay;
/**
 * Kept in step with controllerView's visibility by setFullScreen.
 */
Boolean controllersVisible = true;
private String channelTitle;
private String channelTitlePic;
private String channelLiveUrl;
private String videoName;
/**
 * Starts as "" so the empty check in showShareAddress holds until showPlayBill sets a title.
 */
private String billTitle = "";
MediaPlayer mediaPlayer;
SurfaceHolder surfaceHolder;
/** Set between surfaceCreated and surfaceDestroyed. */
boolean surfaceShown;
/**
 * Player position in milliseconds saved by onPause; a non-zero value makes onResume rebuild the
 * player. A player stopped at 0 is instead rebuilt by the next surfaceCreated.
 */
int lastPosition;
/**
 * Set in onPause only when the player was playing, and cleared in onResume.
 */
boolean isPaused;
/** Set when the user pauses; a player rebuilt after an error pauses again at seekPosition. */
boolean paused;
int seekPosition;
/** -1 until prepared, 1 prepared and waiting for the start button, 2 start pressed before prepared. */
int playState = -1;
/**
 * Filled in share and read later in showShareAddress, so the presenter's callback sees the values
 * from the click that started it.
 */
private String shareText;
private String pushType;
private String channelId;
private View decorView;

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// From Lollipop on, the layout extends under the status bar, and the bar gets a
	// semi-transparent colour.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		getWindow().setStatusBarColor(getResources().getColor(R.color.color_80808080));
	}
	
	decorView = getWindow().getDecorView();
	setContentView(R.layout.activity_share);
	// Must run before initShareData and initListeners, because both use the bound views.
	ButterKnife.bind(this);
	initShareData();
	initListeners();
}

private void initShareData() {
	Intent intent = getIntent();
	channelId = intent.getStringExtra("channelId");
	// The intent must carry a ShareInfo extra; without it the next line throws a
	// NullPointerException.
	ShareInfo shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
	shareUrl = shareInfo.shareurl;
	titlePic = shareInfo.titlepic;
	Glide.with(this).load(titlePic).into(mShareImg);
	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	wxApi.registerApp("YOUR_WECHAT_APP_ID");
	// 当缓冲区为空时，或应用刚刚启动时，加载默认分享图。
	if (AppConstants.shareThumbnail == null) {
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.check_version_icon);
		AppConstants.shareThumbnail = BitmapUtils.toByteArray(thumb, true);
	}
	presenter = new SharePresenter(this);
	// The current time is passed along with the channel id; the result arrives in showPlayBill.
	presenter.loadPlayBill(this, channelId, System.currentTimeMillis());
}

private void initListeners() {
	shareVideo.setOnClickListener(new ShareShowClickListener(this));
	ivBackLeft.setOnClickListener(new ShareFinishClickListener(this));
	surfaceHolder = shareVideo.getHolder();
	// 给SurfaceView添加一个回调函数，从回调函数中得到SurfaceHolder对象，因为Mediaplayer需要此对象
	surfaceHolder.addCallback(this);
	// The large start button gets its own listener, separate from the tap on the video surface.
	mStartPlay.setOnClickListener(new ShareDelayedPlayClickListener(this));
}

@Override
protected void onPause() {
	super.onPause();

	// The player is released rather than paused, so no decoder is held while the activity is
	// hidden.
	if (mediaPlayer != null) {
		if (mediaPlayer.isPlaying()) {
			isPaused = true;
		}
		lastPosition = mediaPlayer.getCurrentPosition();
		mediaPlayer.stop();
		mediaPlayer.release();
		// Removes pending what-0 progress messages so none of them runs after the player is
		// released.
		handler.removeMessages(0);
		mediaPlayer = null;
	}
}

@Override
protected void onResume() {
	Log.d("----ShareActivity", "执行了onResume--isPause=" + isPaused);
	super.onResume();
	// onPause released the player; a surface kept meanwhile gets no new surfaceCreated, so the
	// player is rebuilt here.
	if (mediaPlayer == null && lastPosition != 0) {
		isPaused = false;
		// Runs the intent setup again, which recreates the WeChat API object and reloads the play
		// bill.
		initShareData();
		surfaceHolder.addCallback(this);
		if (surfaceShown) {
			startPlayback();
		}
	}
	
}

@Override
protected void onDestroy() {
	super.onDestroy();
	if (mediaPlayer != null) {
		mediaPlayer.release();
		mediaPlayer = null;
	}
	shareVideo = null;
	// Drops queued progress messages so the handler does not run after the activity is destroyed.
	handler.removeMessages(0);
}

@Override
public void showLoading() {
	if (progressDialog == null) {
		progressDialog = ProgressDialog.createDialog(this);
	}
	progressDialog.setMessage("正在加载中...");
	progressDialog.show();
}

@Override
public void hideLoading() {
	if (progressDialog != null) {
		progressDialog.dismiss();
		progressDialog = null;
	}
}

@Override
public void showPlayBill(PlayBill playBill) {
	billTitle = playBill.data.title;
}

@OnClick(R.id.share_to_friends)
public void shareFriends(View view) {
	share(true, 1);
}

@OnClick(R.id.share_to_wechat)
public void shareWeChat(View view) {
	share(true, 0);
}

/**
 * isSingle picks the ShareInfo image and URL (true) or the channel values saved in prefs (false);
 * both click handlers pass true. type is 1 for friends and 0 for the WeChat button.
 */
private void share(boolean isSingle, int type) {
	showLoading();
	// The WeChat scene is static and set before the install check, so it changes even when the
	// share is abandoned.
	AppConstants.WECHAT_SCENE = type;
	boolean isWXAppInstalled = wxApi.isWXAppInstalled();
	if (!isWXAppInstalled) {
		ToastUtils.show(this, "请先安装微信应用");
		hideLoading();
	} else {
		shareText = shareContent.getText().toString();
		// These values, saved elsewhere in shared prefs, decide the title built in
		// showShareAddress.
		pushType = SharedPrefsUtils.getChannelInfo(this, "PUSH_TYPE");
		channelTitlePic = SharedPrefsUtils.getChannelInfo(this, "CHANNEL_TITLE_PIC");
		channelLiveUrl = SharedPrefsUtils.getChannelInfo(this, "CHANNEL_LIVE_URL");
		channelTitle = SharedPrefsUtils.getChannelInfo(this, "CHANNEL_TITLE");
		videoName = SharedPrefsUtils.getChannelInfo(this, "VEDIO_NAME");
		SharedPrefsUtils.getChannelInfo(this, "CHANNEL_ID");
		// An empty text box stops the share before any request is made, and the dialog is closed.
		if (shareText == null || shareText.equals("")) {
			ToastUtils.show(this, "请输入标题!");
			hideLoading();
			return;
		}
		if (isSingle) {
			presenter.fetchShareAddress(channelId, "1", shareText == null || shareText.equals("") ? "" : shareText, CommonUtils.currentTimestamp(), "60", "0", titlePic, shareUrl, isSingle, type);
		} else {
			presenter.fetchShareAddress(channelId, "1", shareText == null || shareText.equals("") ? "" : shareText, CommonUtils.currentTimestamp(), "60", "0", channelTitlePic, channelLiveUrl, isSingle, type);
		}
	}
}

/**
 * Messages with what 0 are sent by updatePlayerControls and removed in onPause, onDestroy and when
 * the controls hide.
 */
Handler handler = new ShareProgressHandler(this);
int pendingSeek = -1;

@Override
public void surfaceCreated(SurfaceHolder holder) {
	surfaceShown = true;
	// With an existing player this only resumes playback; otherwise it builds and prepares a new
	// one.
	startPlayback();
}

@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	
}

@Override
public void surfaceDestroyed(SurfaceHolder holder) {
	// Only the flag is cleared; the player keeps its display until onPause releases it.
	surfaceShown = false;
}

/**
 * When shown is true and a player exists, the play icon matches the player state, and the seek
 * bar's max is set to the duration in milliseconds. Progress updates then start, and a hide
 * runnable is posted for 5000 ms later. Otherwise progress updates stop.
 */
public void updatePlayerControls(boolean shown) {
//控制视频播放器组件的显示与隐藏。
	if (shown && (mediaPlayer != null)) {
		if (!mediaPlayer.isPlaying()) {
			playerStatus.setImageResource(R.drawable.icon_play);
			mStartPlay.setVisibility(View.GONE);
		} else {
			playerStatus.setImageResource(R.drawable.icon_pause);
		}
		// Listeners are installed again each time the controls are shown.
		playerSeekbar.setOnSeekBarChangeListener(new ShareSeekBarListener(this));
		playerStatus.setOnClickListener(new SharePlayToggleClickListener(this));
		playerSeekbar.setMax(mediaPlayer.getDuration());
		handler.sendEmptyMessage(0);
		handler.postDelayed(new ShareHideDelayRunnable(this), 5000);
	} else {
		handler.removeMessages(0);
	}
}

private void startPlayback() {
	if (mediaPlayer == null) {
		mediaPlayer = new MediaPlayer();
		// Everything from here until prepared happens once per new player. prepareAsync returns at
		// once, and the prepared and error listeners carry on from there.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceHolder);
		try {
			mediaPlayer.setDataSource(shareUrl);
			mediaPlayer.prepareAsync();// 采用异步的方式加载媒体资源
			mediaPlayer.setOnPreparedListener(new SharePreparedListener(this));
			mediaPlayer.setOnErrorListener(new ShareErrorListener(this));
			// The dialog closes as soon as preparation is requested, not when it finishes.
			hideLoading();
		} catch (IOException e) {
			// The unprepared player is dropped, so the next surfaceCreated builds a new one.
			e.printStackTrace();
			ToastUtils.showToast(context, "播放错误，请稍后重试");
			hideLoading();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	} else {
		// Resumes the existing player and shows the pause icon, since it is now playing.
		mediaPlayer.start();
		playerStatus.setImageResource(R.drawable.icon_pause);
	}
}

@Override
public void showShareAddress(ShareAddress shareAddress, boolean isSingle, int type) {
	// The link returned by the server for WeChat, distinct from the video URL field.
	String shareUrl = shareAddress.wxShareUrl;
	// The title depends on pushType. For STATE_OFF with billTitle "News", it becomes the stripped
	// channel title plus "-News". For STATE_ON with a video name, it becomes "video-channel". Any
	// other pushType leaves channelTitle as read from prefs.
	if (AppConstants.STATE_OFF.equals(pushType)) {
		if (billTitle == null || billTitle.equals("")) {
			channelTitle = CommonUtils.stripDeviceNamePrefix(channelTitle);
		} else {
			channelTitle = CommonUtils.stripDeviceNamePrefix(channelTitle) + "-" + billTitle;
		}
	} else if (AppConstants.STATE_ON.equals(pushType)) {
		if (videoName == null || videoName.equals("")) {
			channelTitle = CommonUtils.stripDeviceNamePrefix(channelTitle);
		} else {
			channelTitle = CommonUtils.stripDeviceNamePrefix(videoName) + "-" + CommonUtils.stripDeviceNamePrefix(channelTitle);
		}
	}
	if (isSingle) {
		presenter.shareToWechat(this, titlePic, shareUrl, shareText, channelTitle, wxApi, isSingle, 150);
	} else {
		presenter.shareToWechat(this, channelTitlePic, shareUrl, shareText, channelTitle, wxApi, isSingle, 150);
	}
}

@Override
public void onBackPressed() {
// 返回时先关闭加载框。
	hideLoading();
	super.onBackPressed();
}

void setFullScreen(boolean enable) {
	// Entering full screen hides the back arrow and the controller bar and sets the fullscreen and
	// no-limits window flags; leaving it undoes each of these.
	if (enable) {
		ivBackLeft.setVisibility(View.GONE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		controllersVisible = false;
		controllerView.setVisibility(View.GONE);
	} else {
		ivBackLeft.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attr);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		controllersVisible = true;
		controllerView.setVisibility(View.VISIBLE);
	}
}
}
