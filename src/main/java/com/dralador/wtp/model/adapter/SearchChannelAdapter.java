/*
 * Renders channel search results, one recycler_search_channel_result row per SearchResult. Each
 * row shows a poster, the title, what is playing now, a pay badge, and a background that marks the
 * channel currently being pushed. On every bind, the pushed channel is read from SharedPrefsUtils
 * under PUSH_URL, CHANNEL_ID and SHARE_ID and matched against the result's liveUrl, channelId and
 * id. Taps on the cast button, the image and the title area each get their own listener object
 * built from this adapter and the row position.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dralador.wtp.R;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.SearchResult;

import java.util.List;

public class SearchChannelAdapter extends RecyclerView.Adapter<SearchChannelAdapter.SearchChannelViewHolder> {

    List<SearchResult> results;
    private Context context;

    public SearchChannelAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public SearchChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_search_channel_result, parent, false);
        return new SearchChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchChannelViewHolder holder, final int position) {
        final SearchResult result = results.get(position);
        // Uses the poster when it is neither null nor empty, and titlePic otherwise. error_bg
        // shows until the image has loaded.
        Glide.with(context)
                .load(!"".equals(result.poster) && result.poster != null ? result.poster : result.titlePic)
                .placeholder(R.drawable.error_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivChannelIcon);
        // This full title is overwritten further down by the dash-split title, so the split form
        // is what shows. For example, "News-Sports" shows "Sports", "A-B-C" shows only "B", and
        // "Movie-" shows "Movie" because split drops the trailing empty part.
        holder.mNameView.setText(result.title);
        holder.ivBtnImageView.setOnClickListener(new SearchChannelCastClickListener(this, position));
        holder.ivChannelIcon.setOnClickListener(new SearchChannelIconClickListener(this, position));
        holder.mTitleContentView.setOnClickListener(new SearchChannelTitleClickListener(this, position));
        // Both the playbills wrapper and its data must be present for the now-playing line to
        // show. Otherwise GONE hides the line so it takes no space.
        if (result.playbills != null && result.playbills.data != null) {
            holder.mLiveNameView.setVisibility(View.VISIBLE);
            holder.mLiveNameView.setText("正播：" + result.playbills.data.title);
        } else {
            holder.mLiveNameView.setVisibility(View.GONE);
        }
        // show the part after '-' when the title has one
        holder.mNameView.setText("".equals(result.title) ? "" :
                result.title.split("-").length > 1 ? result.title.split("-")[1] : result.title.split("-")[0]);
        // 付费图标
        if (result.isPay) {
            holder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVip.setVisibility(View.GONE);
        }
        // These values are read afresh for each bound row, so a change to the stored channel shows
        // once the rows are bound again.
        String pushUrl = SharedPrefsUtils.getChannelInfo(context, "PUSH_URL");
        String channelId = SharedPrefsUtils.getChannelInfo(context, "CHANNEL_ID");
        String shareId = SharedPrefsUtils.getChannelInfo(context, "SHARE_ID");
        // All three stored values must match for the background to show. Both branches set
        // visibility because a recycled row may still carry the previous result's state.
        if (result.liveUrl.equals(pushUrl) && result.channelId.equals(channelId) && result.id.equals(shareId)) {
            holder.ivChannelBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivChannelBg.setVisibility(View.GONE);
        }
    }

    class SearchChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView ivChannelIcon;
        @BindView(R.id.recycler_view_bg)
        View ivChannelBg;
        @BindView(R.id.iv_icon_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_btn_touping)
        ImageView ivBtnImageView;
        @BindView(R.id.ll_title_content)
        LinearLayout mTitleContentView;
        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.live_name)
        TextView mLiveNameView;

        public SearchChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChannelActionListener {
        void onClick(View view, int position, List<SearchResult> results, int action);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    OnChannelActionListener listener;

    public void setOnItemClickListener(OnChannelActionListener listener) {
        this.listener = listener;
    }

}
