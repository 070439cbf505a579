/*
 * Lists the programs of one DetailMutli.MutliContent in a RecyclerView of names, one row per
 * entry. Each name view gets a VarietyClickListener that holds this adapter and the row position.
 * The callback set through setListener is kept in the package-private listener field. The content
 * is held by reference, so changes to its programs list appear only after the owner notifies the
 * adapter.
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
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.Series;

import java.util.List;

/**
 * description：综艺的剧集adapter
 */
public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.VarietyViewHolder> {

    private Context context;
    ClickListener listener;

    private DetailMutli.MutliContent content;

    public VarietyAdapter(Context context, DetailMutli.MutliContent content) {
        this.context = context;
        this.content = content;

    }

    public VarietyViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_detail_variety, parent, false);
        return new VarietyViewHolder(v);
    }

    public void bindHolder(VarietyViewHolder holder, int position) {
        List<Series> programs = content.programs;
        holder.mTvTitle.setText(programs.get(position).name);
        // Set on each bind so a recycled row carries its current position; only the title view,
        // not the whole row, takes the click.
        holder.mTvTitle.setOnClickListener(new VarietyClickListener(this, position));
    }

    @Override
    public VarietyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VarietyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null programs list gives 0 rows, and an empty one gives 0 on either branch; content
        // itself must be non-null.
        return (content.programs != null && content.programs.size() > 0) ? content.programs.size() : 0;
    }


    class VarietyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dv_title)
        TextView mTvTitle;

        public VarietyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
