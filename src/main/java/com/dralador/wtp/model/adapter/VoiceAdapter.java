/*
 * Shows a list of plain strings in a RecyclerView, one TextView per string, with the first two
 * rows in one color and every later row in another. The list is held by reference and must be
 * non-null, since getItemCount reads its size directly. onCreateViewHolder and onBindViewHolder
 * only delegate to createHolder and bindHolder.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;

import java.util.List;

/**
 * <p/>
 * description：语音提示
 * <p/>
 */
public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.VoiceViewHolder> {

    private Context context;

    private List<String> items;

    public VoiceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public VoiceViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_voice, parent, false);
        return new VoiceViewHolder(v);
    }

    public void bindHolder(VoiceViewHolder holder, int position) {
        // Both branches set a color on every bind because a recycled row keeps the color it had
        // before; e.g. position 1 gets color_737373 and position 2 gets color_38bbff.
        if (position == 0 || 1 == position) {
            holder.mTvVoice.setTextColor(context.getResources().getColor(R.color.color_737373));
        } else {
            holder.mTvVoice.setTextColor(context.getResources().getColor(R.color.color_38bbff));
        }
        holder.mTvVoice.setText(items.get(position));
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VoiceViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_voice_sample)
        TextView mTvVoice;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ClickListener listener;

    public interface ClickListener {
        void onClick(View view, int position);
    }
}
