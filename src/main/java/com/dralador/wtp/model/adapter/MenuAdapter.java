/*
 * Shows a fixed menu of four entries as RecyclerView rows. Each position maps to one title string
 * and one icon, and clicking a row passes the adapter and that position to a listener. All rows
 * are created from one layout and bound through MenuViewHolder.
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

/**
 * 个人中心菜单栏Adapter *
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MenuViewHolder instances.
        MenuViewHolder menuViewHoler = (MenuViewHolder)holder;
        bindMenuViewHolder(menuViewHoler,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createMenuViewHolder(parent,viewType);
    }

    public MenuAdapter(Context context) {
        this.context = context;
    }


    /**
     * 1.创建ViewHolder *
     */
    public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. attachToRoot false leaves
        // attaching the row to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal, parent, false);
        return new MenuViewHolder(v);
    }


    /**
     * 2.绑定数据 *
     */
    public void bindMenuViewHolder(final MenuViewHolder holder, int position) {

        // Positions 0 to 3 map to device_list, use_guide, advice_feed_back and about_us. Any other
        // position would keep whatever the recycled row showed, but getItemCount limits positions
        // to exactly these four.
        if(position == 0){
            holder.mTitle.setText(R.string.device_list);
            holder.mIcon.setImageResource(R.drawable.icon_device_list);
        }else if (position == 1){
            holder.mTitle.setText(R.string.use_guide);
            holder.mIcon.setImageResource(R.drawable.icon_use_guide);
        }else if (position == 2){
            holder.mTitle.setText(R.string.advice_feed_back);
            holder.mIcon.setImageResource(R.drawable.icon_feed_back);
        }else if (position == 3){
            holder.mTitle.setText(R.string.about_us);
            holder.mIcon.setImageResource(R.drawable.icon_about_us);
        }

        /**
         * 菜单栏点击事件 *
         */
        holder.itemView.setOnClickListener(new MenuClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // Must match the number of branches in bindMenuViewHolder, so adding a menu entry means
        // changing both.
        return 4;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIcon;
        @BindView(R.id.tv_title)
        TextView mTitle;

        public MenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
