/*
 * Runs voice search as an MVP view. onCreate builds the recognizer, requests the record-audio
 * permission and asks VoicePresenter for sample sentences. Each tap on the speak button clears the
 * earlier text and starts a new listening session, and showRecognizeResult adds each heard piece
 * to resultMap and redraws the joined text. The presenter answers through the VoiceContract
 * methods: showVoiceResult starts casting through presenter.loadEquipment, navigateToPlayer and
 * startPlayer hand off to CastManager, and showEmptyState opens the membership dialog. The
 * recognizer is released in onDestroy.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.PermissionUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.VoiceAdapter;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.VoiceInfo;
import com.dralador.wtp.model.bean.VoiceResult;
import com.dralador.wtp.model.bean.VoiceResultList;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.presenter.VoiceContract;
import com.dralador.wtp.view.activity.presenter.VoicePresenter;
import com.dralador.wtp.view.custom.VipDialog;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.yanzhenjie.permission.AndPermission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Voice search: the speak button starts the recognizer, and the words heard are searched
 * (VoicePresenter.searchVoice). A single match is cast to the TV; otherwise the search screen opens
 * with the words. Sample sentences are shown until the user speaks.
 */
public class VoiceActivity extends MvpActivity<VoicePresenter> implements VoiceContract.VoiceView, View.OnClickListener {
    /** Heard text by piece number, in the order the pieces arrive. */
    final LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
    /** The recognizer's translation mode; this screen only recognizes. */
    boolean translateEnabled;

    private SpeechRecognizer recognizer;
    private TextView mTvResult;
    private RecyclerView mRvSamples;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // The presenter must exist before loadVoiceWords runs at the end of onCreate.
        presenter = new VoicePresenter(this);
        mTvResult = (TextView) findViewById(R.id.tv_voice_result);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_voice);
        mRvSamples = (RecyclerView) findViewById(R.id.rv_voice_samples);
        mRvSamples.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_voice_close).setOnClickListener(new VoiceActivityCloseListener(this));
        findViewById(R.id.btn_voice_speak).setOnClickListener(this);
        // VoiceInitListener receives the recognizer's start-up result; listening only begins
        // later, from onClick.
        recognizer = SpeechRecognizer.createRecognizer(this, new VoiceInitListener(this));
        // Request code 1002 tags this record-audio request. The rationale and callback listeners
        // handle the explanation and a refusal.
        AndPermission.with(this)
                .requestCode(1002)
                .permission(new String[]{PermissionUtils.PERMISSION_RECORD_AUDIO})
                .rationale(new VoiceActivityPermissionRationaleListener(this))
                .callback(new VoiceActivityPermissionDeniedListener(this))
                .start();
        presenter.loadVoiceWords(this);
    }

    /** The speak button: a new listening session. */
    @Override
    public void onClick(View v) {
        // Without this clear, pieces from the previous session would be joined with the new ones.
        resultMap.clear();
        mTvResult.setText("");
        // Sample sentences are hidden as soon as the user starts speaking.
        showRecommend(false);
        recognizer.startListening(new VoiceRecognizerListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the recognizer here stops any session still listening after the screen is
        // gone.
        recognizer.destroy();
    }

    /** Keeps a piece of heard text, {"sn":n,"ws":[{"cw":[{"w":"..."}]}]}, and shows all so far. */
    void showRecognizeResult(RecognizerResult result) {
        try {
            // For example, {"sn":1,"ws":[{"cw":[{"w":"play"}]},{"cw":[{"w":" news"}]}]} is stored
            // under key "1" as "play news".
            JSONObject json = new JSONObject(result.getResultString());
            StringBuilder text = new StringBuilder();
            JSONArray words = json.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // Only the first candidate word of each slot is kept.
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
            // A repeated sn replaces its text but keeps its first position in the map. A piece
            // without sn is stored under the empty key.
            resultMap.put(json.optString("sn"), text.toString());
        } catch (JSONException e) {
            // A piece that cannot be parsed is dropped, and the text on screen stays as it was.
            return;
        }
        // Pieces are joined in arrival order with no separator.
        mTvResult.setText(TextUtils.join("", resultMap.values()));
    }

    /** Shows a translation, {"trans_result":{"src":"...","dst":"..."}}. */
    void showTranslation(RecognizerResult result) {
        try {
            JSONObject trans = new JSONObject(result.getResultString()).getJSONObject("trans_result");
            // A translation replaces the shown text rather than adding to it.
            mTvResult.setText(trans.getString("src") + "\n" + trans.getString("dst"));
        } catch (JSONException e) {
            // a piece without a translation
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecommend(boolean show) {
        mRvSamples.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The samples are one text, the sentences separated by "|". */
    @Override
    public void showVoiceInfo(VoiceInfo info) {
        List<String> samples = new ArrayList<>();
        // For example, "Play news | Weather|Movies" gives the three samples "Play news", "Weather"
        // and "Movies".
        for (String sample : Arrays.asList(info.data.split("\\|"))) {
            samples.add(sample.trim());
        }
        // A new adapter is set each time, replacing any earlier sample list.
        mRvSamples.setAdapter(new VoiceAdapter(this, samples));
    }

    /**
     * One title matched: it is cast to the TV (type "0" a live channel, "1" a program). Casting
     * needs a WeChat login; without one the title is searched instead.
     */
    @Override
    public void showVoiceResult(VoiceResultList list) {
        VoiceResult result = list.data;
        mTvResult.setText(result.title);
        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(context);
        if (wxUserInfo == null) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("voice_words", result.title);
            startActivity(intent);
            return;
        }
        // A title counts as live when its type equals AppConstants.STATE_OFF. Live titles use
        // liveUrl and id; others use backUrl and playbillId.
        boolean live = AppConstants.STATE_OFF.equals(result.type);
        // These globals are set before loadEquipment runs, so later casting steps read this
        // title's ids.
        AppConstants.currentChannelId = result.channelId;
        AppConstants.currentShareId = result.id;
        UserInfo userInfo = SharedPrefsUtils.getUserInfo(context);
        // Colons are stripped from the MAC address, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        // The app user id goes as "" when no user is stored.
        presenter.loadEquipment(this, R.id.rl_voice, NetworkUtils.getMacAddress(context).replace(":", ""), "0",
                wxUserInfo.unionid, live ? result.liveUrl : result.backUrl, result.type, live ? result.id : result.playbillId,
                result.title, result.relationUrl, userInfo == null ? "" : String.valueOf(userInfo.getUserId()), result.isAbleShare);
    }

    @Override
    public void navigateToPlayer(String url, String type, String category, String channelName, String extra, boolean autoPlay, String mode) {
        // The seven values are packed into one "@"-separated string. For example, url "u", type
        // "1", category "c", name "n", extra "e", autoPlay true and mode "m" give
        // "u@1@c@n@e@true@m".
        CastManager.showPopup(this, url + "@" + type + "@" + category + "@" + channelName + "@" + extra + "@" + autoPlay + "@" + mode,
                "VOICE_ACTIVITY", R.id.rl_voice);
    }

    @Override
    public void startPlayer(String url, boolean autoPlay, String extra) {
        // The target url is saved before the success dialog is shown.
        CastManager.savePushTarget(context, url);
        CastManager.showSuccessDialog(this, autoPlay, "VOICE_ACTIVITY", url);
    }

    /** The content needs a membership. */
    @Override
    public void showEmptyState() {
        new VipDialog().show(getSupportFragmentManager(), "VipDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to CastManager, whatever its request code.
        CastManager.handleScanResult(this, requestCode, resultCode, data);
    }
}
