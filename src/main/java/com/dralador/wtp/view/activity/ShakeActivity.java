/*
 * Runs a shake-to-identify screen. A hard shake seen by the accelerometer starts a ShakeTask,
 * while the ACRCloud client records audio and reports back through onResult. onResult parses the
 * JSON answer and collects stream channel ids. It maps the first known id to a name via
 * ChannelMap, then either vibrates briefly with a success toast or shows a failure toast. The
 * flags recognizing, recognizerReady, shaking and resultPending are shared across these callbacks.
 * The sensor listener, permission request and push-info fetch are set up in onResume, the listener
 * is dropped in onPause and the client is released in onDestroy.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.acrcloud.rec.sdk.ACRCloudClient;
import com.acrcloud.rec.sdk.ACRCloudConfig;
import com.acrcloud.rec.sdk.IACRCloudListener;
import com.dralador.wtp.R;
import com.dralador.wtp.common.data.ChannelMap;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.CacheStore;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.PermissionUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.ShareInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShakeActivity extends Activity implements SensorEventListener,
		IACRCloudListener {
	@BindView(R.id.iv_back_left)
	ImageView mBackLeft;
	@BindView(R.id.tv_title)
	TextView mTitle;
	@BindView(R.id.shake_top_layout)
	LinearLayout topLayout;
	@BindView(R.id.shake_bottom_layout)
	LinearLayout bottomLayout;
	@BindView(R.id.shake_top_line)
	View topLineIv;
	@BindView(R.id.shake_bottom_line)
	View bottomLineIv;

	@BindView(R.id.tv_result)
	TextView mResult;

	@BindView(R.id.rl_shake_load)
	RelativeLayout mShakeLoad;

	/**
	 * Kept as a field; the client is built from it once in initRecognizer.
	 */
	private ACRCloudConfig recognizerConfig;
	private ACRCloudClient recognizer;

	CacheStore cacheStore;
	ShareInfo shareInfo;

	/**
	 * True only after startRecognize succeeded and before a result, stop or cancel arrives.
	 */
	private boolean recognizing = false;
	/**
	 * Holds the result of initWithConfig; startRecognizing does nothing while it is false.
	 */
	private boolean recognizerReady = false;

	private long lastShakeTime = 0;
	/**
	 * Set to the current time in milliseconds by every stopRecognizing call.
	 */
	private long lastStopTime = 0;

	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;

	/**
	 * Set when a shake is accepted; later shakes are ignored until something clears it.
	 */
	boolean shaking = false;
	/**
	 * Mirrors whether the last start succeeded; onResult clears it.
	 */
	boolean resultPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		ButterKnife.bind(this);
		initViews();
		initRecognizer();
	}

	private void initViews() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		cacheStore = new CacheStore(this);

		topLineIv.setVisibility(View.GONE);
		bottomLineIv.setVisibility(View.GONE);

		mTitle.setText(R.string.shake_title);
		mBackLeft.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume refetches share info, re-registers the accelerometer and asks again for
		// record-audio permission. onPause drops only the sensor listener, so readings stop while
		// the screen is hidden.
		fetchPushInfo();
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		AndPermission.with(this)
				.requestCode(100)
				.permission(new String[]{PermissionUtils.PERMISSION_RECORD_AUDIO})
				.rationale(new ShakePermissionRationaleListener(this))
				.callback(permissionListener)
				.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	/**
	 * Starts listening for the TV's sound, unless a recognition is running or the client did not
	 * initialize; the loading view shows until onResult.
	 */
	void startRecognizing() {
		if (!recognizing && recognizerReady) {
			recognizing = recognizer.startRecognize();
			// A failed start leaves both flags false and the loading view hidden.
			resultPending = recognizing;
			mShakeLoad.setVisibility(recognizing ? View.VISIBLE : View.GONE);
		}
	}

	protected void stopRecognizing() {
		if (recognizing && recognizer != null) {
			// The client is told to stop only while a recognition runs, but the flag and stop time
			// are updated on every call.
			recognizer.stopRecordToRecognize();
		}
		recognizing = false;
		lastStopTime = System.currentTimeMillis();
	}

	protected void cancelRecognizing() {
		if (recognizing && recognizer != null) {
			// Unlike stopRecognizing, this leaves lastStopTime unchanged and does nothing when
			// idle.
			recognizing = false;
			recognizer.cancel();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onResult(String result) {
		// Flags are cleared and loading hidden first, so the screen leaves its loading state even
		// when parsing fails.
		resultPending = false;
		mShakeLoad.setVisibility(View.GONE);
		if (recognizer != null) {
			recognizer.cancel();
			recognizing = false;
		}

		String resultText = "\n";
		List<String> channelIds = new ArrayList<>();

		try {
			JSONObject json = new JSONObject(result);
			JSONObject status = json.getJSONObject("status");
			int statusCode = status.getInt("code");
			// Any nonzero status skips parsing and leaves channelIds empty, which ends in the
			// failure toast below.
			if (statusCode == 0) {
				JSONObject metadata = json.getJSONObject("metadata");
				metadata.getString("timestamp_utc");

				if (metadata.has("humming")) {
					JSONArray hummings = metadata.getJSONArray("humming");

					for (int i = 0; i < hummings.length(); i++) {
						JSONObject item = (JSONObject) hummings.get(i);
						String title = item.getString("title");
						JSONArray artists = item.getJSONArray("artists");
						// JSONArray.get throws JSONException on an empty artists array, which
						// abandons the whole result with no toast.
						JSONObject firstArtist = (JSONObject) artists.get(0);
						String artist = firstArtist.getString("name");

						resultText = resultText + (i + 1) + ".  " + title + "\n";
					}
				}
				if (metadata.has("music")) {
					JSONArray musics = metadata.getJSONArray("music");

					for (int i = 0; i < musics.length(); i++) {
						JSONObject item = (JSONObject) musics.get(i);
						String title = item.getString("title");
						JSONArray artists = item.getJSONArray("artists");
						JSONObject firstArtist = (JSONObject) artists.get(0);
						String artist = firstArtist.getString("name");
						resultText = resultText + (i + 1) + ".  Title: " + title
								+ "    Artist: " + artist + "\n";
					}
				}
				// Only stream entries feed the channel lookup; the other sections add text to
				// resultText alone.
				if (metadata.has("streams")) {
					JSONArray musics = metadata.getJSONArray("streams");

					for (int i = 0; i < musics.length(); i++) {
						JSONObject item = (JSONObject) musics.get(i);
						String title = item.getString("title");
						String channelId = item.getString("channel_id");

						if (channelId != null && channelId.length() > 0) {
							channelIds.add(channelId);
						}

						resultText = resultText + (i + 1) + ".  Title: " + title
								+ "    Channel Id: " + channelId + "\n";
					}
				}
				if (metadata.has("custom_files")) {
					JSONArray musics = metadata.getJSONArray("custom_files");

					for (int i = 0; i < musics.length(); i++) {
						JSONObject item = (JSONObject) musics.get(i);
						String title = item.getString("title");
						resultText = resultText + (i + 1) + ".  Title: " + title + "\n";
					}
				}
				resultText = resultText + "\n\n" + result;
			}
			// Example: for ids ["a","b"] where only "b" is in ChannelMap, this gives b's name and
			// the success toast; with no ids it gives null and the failure toast.
			String channelName = lookupChannelName(channelIds);
			if (channelName == null) {
				ToastUtils.show(this, "未检测到数据或者不匹配，请重试！");
			} else {
				vibrator.vibrate(200);
				ToastUtils.show(this, "成功检测到节目信息");
			}
		} catch (JSONException e) {
			// Parse errors show no toast; the loading view is simply hidden.
			e.printStackTrace();
			mShakeLoad.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the first non-empty name ChannelMap holds, trying the ids in order. Failing that, it
	 * returns the last lookup's value, which is null when that id is unmapped or the list is
	 * empty.
	 */
	private String lookupChannelName(List<String> channelIds)
	{
		String channelName = null;

		for (String channelId : channelIds)
		{
			channelName = ChannelMap.channels.get(channelId);
			if (channelName != null && channelName.length() > 0)
			{
				break;
			}
		}

		return channelName;
	}

	@Override
	public void onVolumeChanged(double volume) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A running recognition is cancelled before the client is released. Nulling the client
		// makes the null checks in stop and cancel skip it afterwards.
		cancelRecognizing();
		if (recognizer != null) {
			recognizer.release();
			recognizerReady = false;
			recognizer = null;
		}
		cacheStore.close();
	}

	private void initRecognizer() {
		// Model directory on external storage, created if absent and passed to the client as its
		// database path.
		String modelPath = Environment.getExternalStorageDirectory().toString()
				+ "/acrcloud/model";

		File file = new File(modelPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		recognizerConfig = new ACRCloudConfig();
		recognizerConfig.acrcloudListener = this;
		recognizerConfig.context = this;

		recognizerConfig.host = "cn-north-1.api.acrcloud.com";
		recognizerConfig.dbPath = modelPath;
		recognizerConfig.accessKey = "YOUR_ACCESS_KEY";
		recognizerConfig.accessSecret = "YOUR_ACCESS_SECRET";
		// Remote mode: audio is matched on the host set above.
		recognizerConfig.reqMode = ACRCloudConfig.ACRCloudRecMode.REC_MODE_REMOTE;
		recognizer = new ACRCloudClient();

		recognizerReady = recognizer.initWithConfig(recognizerConfig);
		if (recognizerReady) {
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// 任一方向的加速度超过阈值且当前没有正在处理的摇动时，视为一次摇一摇
			if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17
					|| Math.abs(values[2]) > 17) && !shaking) {
				shaking = true;
				(new ShakeTask(this)).start();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * With slideBack false, the top layout slides up and the bottom layout down by half their own
	 * height (top 0 to -0.5, bottom 0 to 0.5). With slideBack true, both return to rest, and
	 * fill-after keeps each end position. Only the return slide gets an end listener, on the
	 * bottom layout.
	 */
	void slideLayouts(boolean slideBack)
	{
		float slideYto = slideBack ? 0f : -0.5f;
		float slideYfrom = slideBack ? -0.5f : 0f;

		TranslateAnimation topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, slideYfrom, Animation.RELATIVE_TO_SELF, slideYto);
		topAnimation.setDuration(200);
		topAnimation.setFillAfter(true);

		TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, slideYfrom * -1, Animation.RELATIVE_TO_SELF, slideYto * -1);
		bottomAnimation.setDuration(200);
		bottomAnimation.setFillAfter(true);

		if (slideBack)
		{
			bottomAnimation.setAnimationListener(new AnimationEndListener(this));
		}

		bottomLayout.startAnimation(bottomAnimation);
		topLayout.startAnimation(topAnimation);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// stopRecognizing clears the flag here, so the cancel in onDestroy then does nothing.
		stopRecognizing();
	}

	/**
	 * Opens ShareActivity with shareInfo and the stored share id, but only when shareurl is
	 * non-empty. When shareInfo is null it only starts a fetch, so nothing is shared on this call.
	 */
	final void share() {
		String shareId = SharedPrefsUtils.getChannelInfo(this, "SHARE_ID");
		if (shareInfo != null) {
			if (TextUtils.isEmpty(shareInfo.shareurl)) {
				ToastUtils.show(this, "获取分享预览失败");
			} else {
				Intent intent = new Intent(this, ShareActivity.class);
				intent.putExtra("channelId", shareId);
				intent.putExtra("shareInfo", shareInfo);
				startActivity(intent);
			}
		} else {
			fetchPushInfo();
		}
	}

	public void fetchPushInfo() {
		String originalUrl = SharedPrefsUtils.getChannelInfo(this, "PUSH_URL");
		// Nothing has been pushed yet, so there is nothing to share.
		if (TextUtils.isEmpty(originalUrl)) {
			return;
		}
		// A URL without "?" is used whole. Example: "abc?x=1" splits into two parts and gives
		// "abc". "abc?x?y" gives three parts and "abc?" one, and both return without a request.
		String deviceId = originalUrl;
		if (deviceId.contains("?")) {
			String[] parts = deviceId.split("\\?");
			if (parts.length != 2) {
				return;
			}
			deviceId = parts[0];
		}

		// The request runs on the IO scheduler, and its success and error actions run on the main
		// thread.
		ApiClient
				.createService(WeChatApi.class)
				.getShareImage(deviceId, CommonUtils.currentTimestamp(), "60", "0")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PushUrlSuccessAction(this),
						new PushUrlErrorAction(this));
	}

	/**
	 * Built at field initialization, before onCreate; it receives the result of the permission
	 * request started in onResume.
	 */
	private PermissionListener permissionListener = new ShakePermissionCallback(this);
}
