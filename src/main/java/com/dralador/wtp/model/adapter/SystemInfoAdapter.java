/*
 * Shows the entries of one ReplayMessage in a RecyclerView, and each row gives the entry's info
 * text, its answer text and its creation time. The delete icon of each row gets a
 * SystemInfoClickListener that holds this adapter, the row position and the whole data list. The
 * callback a caller registers with setListener sits in the package-private listener field.
 * onCreateViewHolder and onBindViewHolder only delegate to createHolder and bindHolder, and
 * ButterKnife fills the holder's fields.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.model.bean.ReplayMessage;

import java.util.List;

/**
 * <p/>
 * description：系统消息列表的适配器
 * <p/>
 */
public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.SystemInfoViewHolder> {

    private Context context;
    ClickListener listener;

    /**
     * Held by reference; its data list is read on every count and bind, so changes show only after
     * the owner notifies the adapter.
     */
    private ReplayMessage message;

    public SystemInfoAdapter(Context context, ReplayMessage message) {
        this.context = context;
        this.message = message;

    }

    public SystemInfoViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_system_info, parent, false);
        return new SystemInfoViewHolder(v);
    }

    public void bindHolder(SystemInfoViewHolder holder, int position) {
        List<ReplayMessage.ReMessage> data = message.data;
        holder.mTvUserQuestion.setText(data.get(position).info);
        holder.mTvSystemAnswer.setText(data.get(position).answer);
        // The "yyyy-MM-dd HH:mm" pattern gives minute precision on a 24-hour clock.
        holder.mTvAnswerTime.setText(DateUtil.formatDate(data.get(position).createTime, "yyyy-MM-dd HH:mm"));
        holder.mIvDeleteInfo.setOnClickListener(new SystemInfoClickListener(this, position, data));
    }

    @Override
    public SystemInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SystemInfoViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null message gives 0 rows, so bindHolder is never reached for it; once message is set,
        // its data list must be non-null.
        return message == null ? 0 : message.data.size();
    }


    class SystemInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_question)
        TextView mTvUserQuestion;
        @BindView(R.id.tv_system_answer)
        TextView mTvSystemAnswer;
        @BindView(R.id.tv_answer_time)
        TextView mTvAnswerTime;
        @BindView(R.id.iv_delete_info)
        ImageView mIvDeleteInfo;

        public SystemInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position, ReplayMessage.ReMessage message);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
