/*
 * Lists product packages in a RecyclerView, and each row shows the month count and the price, both
 * formatted through string resources, plus an open button. The button gets a VipClickListener that
 * holds this adapter and the row position. The ClickListener set through setListener is stored in
 * the package-private listener field. setProducts swaps the list without notifying, so the owner
 * must call a notify method afterwards.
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
import com.dralador.wtp.model.bean.ProductList;

import java.util.List;

/**
 * 产品包列表的适配器
 */

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {

    private Context context;

    private List<ProductList.Product> products;

    public VipAdapter(Context context, List<ProductList.Product> products) {
        this.context = context;
        this.products = products;
    }

    public VipViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context rather than the stored one, with attachToRoot false
        // as RecyclerView requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_vip, parent, false);
        return new VipViewHolder(v);
    }

    public void bindHolder(VipViewHolder holder, int position) {
        ProductList.Product product = products.get(position);
        holder.mItemVipTime.setText(context.getString(R.string.product_time, String.valueOf(product.getMonthNumber())));
        // Divided by 100, e.g. a fee code of 1990 shows as 19.9 and 2000 as 20.0, because
        // String.valueOf on a float keeps at least one decimal.
        float feeCode = (float) (product.getFeeCode() / 100.0);
        holder.mItemVipPrice.setText(context.getString(R.string.product_fee, String.valueOf(feeCode)));

        holder.mItemVipOpen.setOnClickListener(new VipClickListener(this, position));
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VipViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return products == null ? 0 : products.size();
    }

    public void setProducts(List<ProductList.Product> products) {
        this.products = products;
    }

    class VipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_vip_time)
        TextView mItemVipTime;
        @BindView(R.id.item_vip_price)
        TextView mItemVipPrice;
        @BindView(R.id.item_vip_open)
        TextView mItemVipOpen;

        public VipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
