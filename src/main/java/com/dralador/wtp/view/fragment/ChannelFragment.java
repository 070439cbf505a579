/*
 * Shows one channel list in a vertical RecyclerView, loaded through a ChannelPresenter for the id
 * passed to newInstance. The presenter is given this fragment as its ChannelContract.View.
 * showChannelList installs a new adapter with a ChannelCastClickListener. showPlayback opens the
 * cast popup, showPlaybackPrompt saves the push target and confirms it, and showRetry shows the
 * VIP dialog. setLoading toggles the progress bar.
 */
package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpFragment;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.model.adapter.ChannelAdapter;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.view.custom.VipDialog;
import com.dralador.wtp.view.fragment.playback.ChannelContract;
import com.dralador.wtp.view.fragment.playback.ChannelPresenter;

/**
 * One page of the live tab: the channels of one resource provider (its id is the channel list's
 * id), each castable to the TV.
 */
public class ChannelFragment extends MvpFragment<ChannelPresenter> implements ChannelContract.View {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ChannelAdapter adapter;
    /**
     * Package-visible so that ChannelCastClickListener can copy it into AppConstants.
     */
    String channelId;

    public static ChannelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        // The id travels in the arguments Bundle under ChannelId, and onViewCreated reads it back.
        args.putString("ChannelId", channelId);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.channel_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.channel_pb);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channelId = getArguments().getString("ChannelId");
        // Created in onViewCreated, after onCreateView has set recyclerView and progressBar, which
        // the view methods use.
        presenter = new ChannelPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadData();
    }

    /**
     * Asks the server for this page's channels.
     */
    public void loadData() {
        presenter.loadChannels(context, channelId);
    }

    /**
     * Reloads the channels, so the page follows the server and the cast state.
     */
    public void refreshData() {
        // Same as loadData: each call sends a new request for this channel id.
        loadData();
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showChannelList(ChannelList channelList) {
        // Each list gets a new adapter instead of an update to the old one.
        adapter = new ChannelAdapter(context, channelList, channelId);
        recyclerView.setAdapter(adapter);
        // The listener holds the same channelList as the adapter, so a row's position finds its
        // channel.
        adapter.setOnChannelClickListener(new ChannelCastClickListener(this, channelList));
    }

    /**
     * This page shows no program guide.
     */
    @Override
    public void showProgramData(ProgramData programData) {
    }

    @Override
    public void showPlayback(String url, String type, String title, String image, String description,
                             boolean isLive, String startMode) {
        // Same "@"-joined argument as the recommend tab.
        String callbackArg = url + "@" + type + "@" + title + "@" + image + "@" + description + "@" + isLive + "@" + startMode;
        // The seven values reach the popup as one "@"-joined string, in the order built above.
        CastManager.showPopup(getActivity(), callbackArg, "MAIN_ACTIVITY", R.id.rl_fragment_channel);
    }

    @Override
    public void showPlaybackPrompt(String url, boolean isLive, String deviceName) {
        // Saves the pushed url before the confirmation, then redraws the rows so they can reflect
        // the new push.
        CastManager.savePushTarget(context, url);
        CastManager.showSuccessDialog(getActivity(), isLive, "MAIN_ACTIVITY", deviceName);
        notifyAdapter();
    }

    @Override
    public void showRetry() {
        // Shown through the host activity's support fragment manager under the tag VipDialog.
        new VipDialog().show(getActivity().getSupportFragmentManager(), "VipDialog");
    }

    @Override
    public void setLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
