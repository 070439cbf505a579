/*
 * Lists the related contents of one DetailSingle.SingleContent in a RecyclerView, and each row
 * shows a poster loaded by Glide and a name. The poster image takes clicks through a
 * YbkClickListener that holds this adapter and the row position. The callback registered with
 * setListener is kept in the package-private listener field. The content is held by reference, so
 * changes to its list show only after the owner notifies the adapter.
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
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.RelatedContents;

import java.util.List;

public class YbkAdapter extends RecyclerView.Adapter<YbkAdapter.YbkViewHolder> {

    private Context context;
    ClickListener listener;

    private DetailSingle.SingleContent content;

    public YbkAdapter(Context context, DetailSingle.SingleContent content) {
        this.context = context;
        this.content = content;

    }

    public YbkViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_detail_ybk, parent, false);
        return new YbkViewHolder(v);
    }

    public void bindHolder(YbkViewHolder holder, int position) {
        List<RelatedContents> relatedContents = content.relatedContents;

        // Glide shows error_bg while loading and caches both source and transformed images on
        // disk, so later binds of the same poster can be served from disk.
        Glide.with(context)
                .load(relatedContents.get(position).poster)
                .placeholder(R.drawable.error_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mIvYbkImage);

        holder.mTvYbkTitle.setText(relatedContents.get(position).name);
        // Set on each bind so a recycled row reports its current position.
        holder.mIvYbkImage.setOnClickListener(new YbkClickListener(this, position));
    }

    @Override
    public YbkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(YbkViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The size() >= 0 test is always true, so only a null list decides: null gives 0 rows, and
        // content itself must be non-null.
        return (content.relatedContents != null && content.relatedContents.size() >= 0) ? content.relatedContents.size() : 0;
    }


    class YbkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ybk_poster)
        ImageView mIvYbkImage;
        @BindView(R.id.tv_ybk_title)
        TextView mTvYbkTitle;


        public YbkViewHolder(View itemView) {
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
