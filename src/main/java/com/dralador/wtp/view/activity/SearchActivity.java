/*
 * Search screen driven by SearchPresenter. onCreate binds the views, restores the history from
 * shared preferences, sets up the three lists and asks for the recommended words, then searches at
 * once when voice words came with the intent. A search saves the field's text to the history and
 * asks the presenter for channels. showSearchResults splits the results into the channel and
 * program lists and shows them in place of the words panel, and showEmpty brings the panel back.
 * showMessageInfo opens the cast popup, showStatus follows a push, and CastManager gets every
 * activity result.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.SearchChannelAdapter;
import com.dralador.wtp.model.adapter.SearchProgramAdapter;
import com.dralador.wtp.model.adapter.SearchTextAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.SearchResult;
import com.dralador.wtp.model.bean.SearchResultList;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.view.activity.presenter.SearchContract;
import com.dralador.wtp.view.activity.presenter.SearchPresenter;
import com.dralador.wtp.view.custom.TagFlowLayout;
import com.dralador.wtp.view.custom.VipDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search screen: hot words and the search history until a search is made, then the channels and
 * programs found, each with a button that casts it to the TV. Opened from the home screen, and by
 * voice search with the heard words in the extra "voice_words".
 */
public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchContract.SearchView {
    /**
     * The history is stored as a single string under this key, with the words joined by line
     * breaks.
     */
    private static final String HISTORY_KEY = "SEARCH_HISTORY";
    /**
     * Maximum number of stored words; saveHistory drops any word past this count.
     */
    private static final int HISTORY_SIZE = 16;

    EditText mEtSearch;
    TagFlowLayout mFlowLayout;
    /**
     * Newest word first; saveHistory edits this list in place and then notifies historyAdapter.
     */
    final List<String> historyList = new ArrayList<>();
    /** Set by CastManager once a push from this screen succeeds. */
    public boolean isSearching;
    /**
     * Read once in onCreate, so this field does not reflect a login made afterwards.
     */
    UserInfo userInfo;

    private ProgressBar mProgressBar;
    private View mWordsLayout;
    private View mResultsLayout;
    private SearchTextAdapter historyAdapter;
    /**
     * The fields are final, handed to the adapters in onCreate, and only cleared and refilled by
     * showSearchResults.
     */
    private final List<SearchResult> channels = new ArrayList<>();
    private final List<SearchResult> programs = new ArrayList<>();
    private SearchChannelAdapter channelAdapter;
    private SearchProgramAdapter programAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        userInfo = SharedPrefsUtils.getUserInfo(this);
        presenter = new SearchPresenter(this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.search_flow_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_search);
        mWordsLayout = findViewById(R.id.ll_search_words);
        mResultsLayout = findViewById(R.id.ll_search_results);
        findViewById(R.id.iv_search_back).setOnClickListener(new BackClickListener(this));
        mEtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        mFlowLayout.setOnSelectListener(new SearchTagSelectListener(this));

        // An empty stored value is skipped, because splitting it would give a list holding one
        // empty word.
        String saved = (String) SharedPrefsUtils.getSharedPreference(this, HISTORY_KEY, "");
        if (!saved.isEmpty()) {
            // Example: the stored value "news\nsports" gives the list [news, sports].
            historyList.addAll(Arrays.asList(saved.split("\n")));
        }
        historyAdapter = new SearchTextAdapter(this, historyList);
        historyAdapter.setOnTextClickListener(new SearchWordClickListener(this));
        channelAdapter = new SearchChannelAdapter(this, channels);
        channelAdapter.setOnItemClickListener(new SearchChannelClickListener(this));
        programAdapter = new SearchProgramAdapter(this, programs);
        programAdapter.setOnItemClickListener(new SearchProgramClickListener(this));
        list(R.id.rv_search_history, historyAdapter);
        list(R.id.rv_search_channels, channelAdapter);
        list(R.id.rv_search_programs, programAdapter);

        presenter.loadRecommendWords(this);
        String voiceWords = getIntent().getStringExtra("voice_words");
        if (voiceWords != null) {
            // The voice text goes through the field, so getKeyword trims it just as it trims typed
            // text.
            mEtSearch.setText(voiceWords);
            // the same rule as the keyboard's search action: an empty field searches nothing
            if (mEtSearch.getText().length() > 0) {
                saveHistory();
                searchKeyword();
            }
        }
    }

    /**
     * Gives each RecyclerView a vertical linear layout and its adapter; the id must point at a
     * RecyclerView, or the cast fails.
     */
    private void list(int id, RecyclerView.Adapter adapter) {
        RecyclerView view = (RecyclerView) findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    /** Puts the field's text first in the history, which keeps the last 16 words. */
    void saveHistory() {
        // Example: with [b, a, c] and the text a, removal gives [b, c] and insertion gives [a, b,
        // c]. Adding a 17th word makes the loop remove index 16, the oldest word.
        String word = getKeyword();
        historyList.remove(word);
        historyList.add(0, word);
        while (historyList.size() > HISTORY_SIZE) {
            historyList.remove(HISTORY_SIZE);
        }
        // Written after each change, so the stored history matches the list in memory.
        SharedPrefsUtils.putSharedPreference(this, HISTORY_KEY, TextUtils.join("\n", historyList));
        historyAdapter.notifyDataSetChanged();
    }

    void searchKeyword() {
        // Hides the keyboard first so it does not cover the results.
        CommonUtils.hideSoftKeyboard(this);
        presenter.searchChannels(this, getKeyword());
    }

    /** Redraws the result rows, whose highlight follows what is pushed to the TV. */
    public void refreshAdapters() {
        channelAdapter.notifyDataSetChanged();
        programAdapter.notifyDataSetChanged();
    }

    @Override
    public String getKeyword() {
        // Trimmed, so "  tv " is searched for and saved as "tv".
        return mEtSearch.getText().toString().trim();
    }

    @Override
    public void showRecommendWords(RecommecdWords words) {
        if (words != null && words.data != null) {
            mFlowLayout.setAdapter(new RecommendTagAdapter(this, words.data, LayoutInflater.from(this)));
            mFlowLayout.setOnTagClickListener(new RecommendTagClickListener(this, words));
        }
    }

    @Override
    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Type "2" results are programs, the others channels. */
    @Override
    public void showSearchResults(SearchResultList result) {
        // Results replace earlier ones instead of adding to them; result.data is read without a
        // null check.
        channels.clear();
        programs.clear();
        for (SearchResult item : result.data) {
            ("2".equals(item.type) ? programs : channels).add(item);
        }
        // Each section header is shown only when its list has items.
        findViewById(R.id.tv_search_channels).setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_search_programs).setVisibility(programs.isEmpty() ? View.GONE : View.VISIBLE);
        mWordsLayout.setVisibility(View.GONE);
        mResultsLayout.setVisibility(View.VISIBLE);
        refreshAdapters();
    }

    @Override
    public void showMessageInfo(String extra, String url, String playType, String channelName, String coverUrl, boolean accountable, String channelCode) {
        // The fields are joined with "@" in this order into one string for CastManager, together
        // with the source tag "SEARCH_ACTIVITY" and the view id rl_channel_program. Example:
        // accountable true and code c end the string with "@true@c".
        CastManager.showPopup(this, extra + "@" + url + "@" + playType + "@" + channelName + "@" + coverUrl + "@"
                + accountable + "@" + channelCode, "SEARCH_ACTIVITY", R.id.rl_channel_program);
    }

    @Override
    public void showStatus(String code, boolean success, String openId) {
        // The device code is saved before the dialog, whatever the value of success.
        CastManager.savePushTarget(context, code);
        CastManager.showSuccessDialog(this, success, "SEARCH_ACTIVITY", code);
    }

    @Override
    public void showChannel(MainChannel channel) {
        Channel data = channel.data;
        // A null or empty channelId shows a toast instead of opening the preview; channel.data
        // itself is not checked.
        if (data.channelId != null && !data.channelId.equals("")) {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra("channel", data);
            intent.putExtra("channelId", data.channelId);
            startActivity(intent);
        } else {
            ToastUtils.show(this, "没有相应的频道数据");
        }
    }

    @Override
    public void showEmpty() {
        // The words panel comes back, and the earlier results stay hidden.
        mResultsLayout.setVisibility(View.GONE);
        mWordsLayout.setVisibility(View.VISIBLE);
        ToastUtils.show(this, "未搜索到内容，请换个关键词试试！");
    }

    /** The content needs a membership. */
    @Override
    public void refresh() {
        new VipDialog().show(getSupportFragmentManager(), "VipDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to CastManager together with its request code.
        CastManager.handleScanResult(this, requestCode, resultCode, data);
    }
}
