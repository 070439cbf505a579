/*
 * Lists recommended apps from a RecommendList in a RecyclerView, one recycler_app row per entry of
 * its data list. Each row shows a title and an icon loaded through Glide. Tapping the icon goes to
 * a RecommendAppClickListener built from this adapter and the row position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.Recommend;
import com.dralador.wtp.model.bean.RecommendList;

public class RecommendAppAdapter extends RecyclerView.Adapter<RecommendAppAdapter.AppViewHolder> {

    private Context context;
    /**
     * getItemCount and onBindViewHolder both read recommendList.data, so the list and its data
     * must be set before the RecyclerView asks for items.
     */
    private RecommendList recommendList;

    public RecommendAppAdapter(Context context, RecommendList recommendList) {
        this.context = context;
        this.recommendList = recommendList;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        Recommend recommend = recommendList.data.get(position);
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized image on disk, so
        // scrolling back to a row does not download the icon again.
        Glide.with(context).load(recommend.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIvAppIcon);
        holder.mTvAppName.setText(recommend.title);
        // The listener keeps the position it was given at bind time. A fresh one is made each time
        // the row is bound again.
        holder.mIvAppIcon.setOnClickListener(new RecommendAppClickListener(this, position));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAppClickListener {
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return recommendList.data.size();
    }

    OnAppClickListener listener;

    public void setOnItemClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

}
