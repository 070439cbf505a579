/*
 * Lists channel titles as rows and marks one row as selected by its background colour. Each bind
 * strips a prefix from the title with CommonUtils and attaches a new click listener for the row's
 * position. It gives color_ffffff to the selected row and color_f0f5f8 to the others.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ChannelList;

public class ChannelBackAdapter extends RecyclerView.Adapter {
    OnBackItemClickListener listener;
    private ChannelList channelList;
    private Context context;
    private String channelId;

    /**
     * The row drawn as selected. -1 means nothing has been chosen yet, and then row 0 is treated
     * as selected. A change here recolours rows only when they are bound again.
     */
    public int selectedPosition = -1;

    public interface OnBackItemClickListener {
        void onClick(View view, int position);
    }

    public ChannelBackAdapter(Context context, ChannelList channelList, String channelId) {
        this.channelList = channelList;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBackViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBackViewHolder((ChannelViewHolder) holder, position);
    }

    public ChannelViewHolder createBackViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the stored context is still used to read
        // colours.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_channel, parent, false);
        return new ChannelViewHolder(itemView);
    }

    public void bindBackViewHolder(ChannelViewHolder holder, int position) {
        Channel channel = channelList.data.get(position);
        holder.mChannelTitle.setText(CommonUtils.stripDeviceNamePrefix(channel.title));
        holder.mChannelTitle.setOnClickListener(new ChannelBackClickListener(this, position));
        // With selectedPosition -1, row 0 is white and row 3 tinted. With selectedPosition 2, row
        // 2 is white and row 0 tinted. Every branch sets a colour, so a recycled row never keeps
        // an old highlight.
        if (selectedPosition == -1) {
            if (position == 0) {
                holder.mBackgroundView.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            } else {
                holder.mBackgroundView.setBackgroundColor(context.getResources().getColor(R.color.color_f0f5f8));
            }
        } else { // selectedPosition != -1
            if (position == selectedPosition) {
                holder.mBackgroundView.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            } else {
                holder.mBackgroundView.setBackgroundColor(context.getResources().getColor(R.color.color_f0f5f8));
            }
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channelTitleView)
        TextView mChannelTitle;

        @BindView(R.id.back_background)
        RelativeLayout mBackgroundView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Rows match channelList.data one to one, so the list must be non-null.
        return channelList.data.size();
    }

    public void setOnItemClickListener(OnBackItemClickListener listener) {
        this.listener = listener;
    }
}
