/*
 * Shows a ChannelList in a RecyclerView, one row per entry of channelList.data. Each bind loads
 * the channel picture with Glide and attaches new click listeners that carry the row position. It
 * also sets the live programme line, the pay badge and a highlight background. The highlight
 * compares the channel with values read from the channel info prefs on every bind. onLeftMenuClick
 * opens VideoPreviewActivity for the channel at a given position.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.view.activity.VideoPreviewActivity;

public class ChannelAdapter extends RecyclerView.Adapter {
    public interface OnChannelClickListener {
        void onClick(View view, int position, int action);
    }

    OnChannelClickListener listener;
    /**
     * The channel id given by the caller. It is compared with the stored CHANNEL_ID for the
     * highlight and passed on by onLeftMenuClick.
     */
    private String currentChannelId;
    private ChannelList channelList;
    private Context context;

    public ChannelAdapter(Context context, ChannelList channelList, String channelId) {
        this.channelList = channelList;
        this.context = context;
        this.currentChannelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindChannelViewHolder((ChannelViewHolder) viewHolder, position);
    }

    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_view, parent, false);
        return new ChannelViewHolder(itemView);
    }

    public void bindChannelViewHolder(ChannelViewHolder holder, int position) {
        Channel channel = channelList.data.get(position);
        // An empty or null poster falls back to titlepic. error_bg shows while the image loads.
        Glide.with(context).load("".equals(channel.poster) || channel.poster == null ? channel.titlepic : channel.poster)
                .placeholder(R.drawable.error_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivChannelIcon);

        // Listeners are built fresh on each bind so that a recycled row reports its current
        // position, not the one it was first bound for.
        holder.ivBtnImageView.setOnClickListener(new ChannelCastButtonListener(this, position));
        holder.ivChannelIcon.setOnClickListener(new ChannelIconClickListener(this, position));
        holder.mTitleContentView.setOnClickListener(new ChannelTitleClickListener(this, position));

        // The live line shows only when both playbills and its data are present. GONE is set on
        // purpose, because a recycled row keeps the visibility of its last bind.
        if (channel.playbills != null && channel.playbills.data != null) {
            holder.mLiveNameView.setVisibility(View.VISIBLE); //直播节目名称
            holder.mLiveNameView.setText("正播：" + channel.playbills.data.title);
        } else {
            holder.mLiveNameView.setVisibility(View.GONE);
        }
        // Shows the part after the first hyphen when there is one. News-Sports gives Sports, A-B-C
        // gives B, and a title with no hyphen is shown whole.
        holder.mNameView.setText("".equals(channel.title) ? "" : (channel.title.split("-").length > 1 ? channel.title.split("-")[1] : channel.title.split("-")[0]));
        if (channel.isPay) { //收费
            holder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVip.setVisibility(View.GONE);
        }
        //从本地获取推流, 分享 id
        String live_url = SharedPrefsUtils.getChannelInfo(context, "PUSH_URL");
        String channelId = SharedPrefsUtils.getChannelInfo(context, "CHANNEL_ID");
        String share_url = SharedPrefsUtils.getChannelInfo(context, "SHARE_ID");

        // The highlight needs all three matches at once: the channel's live_url with PUSH_URL,
        // currentChannelId with CHANNEL_ID, and the channel's id with SHARE_ID.
        if (channel.live_url.equals(live_url) && currentChannelId.equals(channelId) && channel.id.equals(share_url)) {
            holder.ivChannelBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivChannelBg.setVisibility(View.GONE);
        }
    }

    void onLeftMenuClick(int position) {
        Channel channel = channelList.data.get(position);
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        // putExtra accepts channel only because Channel is Serializable or Parcelable.
        intent.putExtra("channel", channel);
        intent.putExtra("channelId", currentChannelId);
        context.startActivity(intent);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which must run before
     * bindChannelViewHolder touches any of them.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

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

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        // channelList.data must be non-null. The bind and click positions index into this same
        // list.
        return channelList.data.size();
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }
}
