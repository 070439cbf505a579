/*
 * Lists the episodes of one program as numbered cells, one for each entry in content.programs. It
 * marks the episode that the owning MutliSeriesFragment reports as current. Binding writes the
 * 1-based episode number and shows or hides the now-playing icon by comparing the position with
 * fragment.currentEpisode. It also gives the number a click listener built from the adapter and
 * the position. The series click callback is stored on the adapter through
 * setOnSeriesClickListener.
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
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.Series;
import com.dralador.wtp.view.fragment.MutliSeriesFragment;

import java.util.List;

/**
 * 分集Adapter *
 */
public class MutliSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DetailMutli.MutliContent content;
    /**
     * currentEpisode is read from it on every bind, so the highlighted cell follows the fragment
     * only when cells are rebound.
     */
    private MutliSeriesFragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MutliSeriesViewHolder mutliSeriesViewHolder = (MutliSeriesViewHolder) holder;
        bindMutliSeriesViewHolder(mutliSeriesViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMutliSeriesViewHolder(parent, viewType);
    }

    public MutliSeriesAdapter(Context context, DetailMutli.MutliContent content, MutliSeriesFragment fragment) {
        this.context = context;
        this.content = content;
        this.fragment = fragment;
    }


    /**
     * 1.创建ViewHolder *
     */
    public MutliSeriesViewHolder createMutliSeriesViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_detail_mutli_series, parent, false);
        return new MutliSeriesViewHolder(v);
    }


    /**
     * 2.绑定数据 *
     */
    public void bindMutliSeriesViewHolder(final MutliSeriesViewHolder holder, final int position) {
        List<Series> series = content.programs;
        // Positions are 0-based but shown 1-based: position 0 shows "1" and position 4 shows "5".
        holder.mTvMutliSeriesNum.setText(String.valueOf(position + 1));
        // 当前播放的集数（从1开始）
        if (fragment.currentEpisode == position + 1) {
            holder.mIvPlayIng.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPlayIng.setVisibility(View.GONE);
        }
        /**
         * 分集点击事件 *
         */
        holder.mTvMutliSeriesNum.setOnClickListener(new SeriesClickListener(this, position));
    }

    class MutliSeriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mutli_series_num)
        TextView mTvMutliSeriesNum;
        @BindView(R.id.iv_play_ing)
        ImageView mIvPlayIng;

        public MutliSeriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // content must be non-null. A null or empty programs list gives zero cells.
        return (content.programs != null && content.programs.size() > 0) ? content.programs.size() : 0;
    }

    /**
     * 点击事件接口 *
     */
    public interface OnSeriesClickListener {
        void onClick(View view, int position);
    }

    /**
     * Item分集点击事件定义 *
     */
    OnSeriesClickListener onSeriesClickListener;

    /**
     * Replaces any earlier listener. The field stays null until this is called.
     */
    public void setOnSeriesClickListener(OnSeriesClickListener onSeriesClickListener) {
        this.onSeriesClickListener = onSeriesClickListener;
    }


}
