/*
 * Shows a list of CategoryContent items as poster cells, whose look is chosen once, at
 * construction, by layoutType. Every cell is created through createCommonViewHolder from one of
 * three layouts and bound by bindCommonViewHolder. Binding loads the poster with Glide, sets the
 * item name and attaches a click listener built from the adapter and the position. The click
 * callback is stored on the adapter through setOnPlayBillClickListener.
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
import com.dralador.wtp.model.bean.CategoryContent;

import java.util.List;

/**
 * 节目单Adapter *
 */
public class PlayBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryContent> categories;
    /**
     * Picks the cell layout: 1, 2 or 3 select recycler_play_bill_one, _two or _three. The choice
     * applies to every cell, as viewType is not consulted.
     */
    private int layoutType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        bindCommonViewHolder(commonViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }

    public PlayBillAdapter(Context context, List<CategoryContent> categories, int layoutType) {
        this.context = context;
        this.categories = categories;
        this.layoutType = layoutType;

    }

    /**
     * 1.创建ViewHolder *
     */
    public CommonViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = null;
        if (1 == layoutType) {
            v = layoutInflater.inflate(R.layout.recycler_play_bill_one, parent, false);
        } else if (2 == layoutType) {
            v = layoutInflater.inflate(R.layout.recycler_play_bill_two, parent, false);
        } else if (3 == layoutType) {
            v = layoutInflater.inflate(R.layout.recycler_play_bill_three, parent, false);
        }

        return new CommonViewHolder(v);
    }


    /**
     * 2.绑定数据 *
     */
    public void bindCommonViewHolder(CommonViewHolder holder, int position) {

        //1.Glide加载图片

        Glide.with(context).load((categories.get(position).imgUrl != null && !categories.get(position).imgUrl.equals("")) ?
                categories.get(position).imgUrl : categories.get(position).bigImgUrl).placeholder(R.drawable.error_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIvPoster);

        // The poster request above uses imgUrl when it is non-null and non-empty, and bigImgUrl
        // otherwise; for example, an imgUrl of "" falls back to bigImgUrl. The placeholder shows
        // while the image loads, and DiskCacheStrategy.ALL keeps both the downloaded source and
        // the resized result on disk.
        holder.mTvContentName.setText(categories.get(position).elementName);

        //2.给图片控件添加点击事件 *
        holder.mIvPoster.setOnClickListener(new PlayBillClickListener(this, position));
    }

    /**
     * One holder type serves all three layouts, so each layout must provide iv_poster and
     * tv_content_name.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_poster)
        ImageView mIvPoster;

        @BindView(R.id.tv_content_name)
        TextView mTvContentName;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells; otherwise there is one cell per item.
        return (categories != null && categories.size() >= 0) ? categories.size() : 0;
    }

    /**
     * 点击事件接口 *
     */
    public interface OnPlayBillClickListener {
        void onClick(View view, int position);
    }

    /**
     * Item点击事件定义 *
     */
    OnPlayBillClickListener onItemClickListener;

    /**
     * Replaces any earlier listener. The field stays null until this is called.
     */
    public void setOnPlayBillClickListener(OnPlayBillClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
