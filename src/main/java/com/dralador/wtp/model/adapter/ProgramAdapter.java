/*
 * Shows a list of Program entries in a RecyclerView, one recycler_program row each, and marks the
 * row whose program is the one now playing in the VideoPreviewActivity. Rows take their text from
 * the adapter's own list, but the highlight check reads the activity's programs list and
 * currentUrl, so the two lists are expected to line up by position. updateData swaps the activity
 * and the list and redraws every row.
 */
package com.dralador.wtp.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.Program;
import com.dralador.wtp.view.activity.VideoPreviewActivity;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ChannelViewHolder> {

    /**
     * getItemCount reads this list's size directly, so it must be non-null whenever the
     * RecyclerView asks for items.
     */
    private List<Program> programs;
    VideoPreviewActivity activity;

    public ProgramAdapter(VideoPreviewActivity activity, List<Program> programs) {
        this.programs = programs;
        this.activity = activity;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_program, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        final Program program = programs.get(position);
        if (activity.programs != null && !activity.programs.equals("")) {
            holder.channelTitleView.setText(program.name);
            holder.channelDateView.setText(program.time + "-" + program.end_time);
            // A row is highlighted only when the activity's entry at the same position has the
            // same id and the activity's currentUrl equals this program's back_url. For example,
            // position 3 with a matching id but a different url gets the plain style.
            if (activity.programs.get(position).id == program.id && activity.currentUrl.equals(program.back_url)) {
                holder.channelTitleView.setTextColor(activity.getResources().getColor(R.color.color_0186D1));
                holder.channelDateView.setTextColor(activity.getResources().getColor(R.color.color_0186D1));
                holder.channelBack.setImageResource(R.drawable.icon_channel_play);
            } else {
                holder.channelTitleView.setTextColor(activity.getResources().getColor(R.color.color_8E8E8E));
                holder.channelDateView.setTextColor(activity.getResources().getColor(R.color.color_8E8E8E));
                holder.channelBack.setImageResource(R.drawable.icon_channel_back);
            }
            // A new listener holding this adapter and the bound program is attached on each bind.
            // It replaces the one from the row's earlier use.
            holder.itemView.setOnClickListener(new ProgramClickListener(this, program));
        }
    }

    /**
     * Replaces both the activity and the list. notifyDataSetChanged then makes every visible row
     * bind again against the new data.
     */
    public void updateData(VideoPreviewActivity activity, List<Program> programs) {
        this.activity = activity;
        this.programs = programs;
        notifyDataSetChanged();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channelBack)
        ImageView channelBack;
        @BindView(R.id.channelTitleView)
        TextView channelTitleView;
        @BindView(R.id.channelDateView)
        TextView channelDateView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, List<Program> programs);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
