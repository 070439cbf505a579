/*
 * RecyclerView adapter that shows the strings in items as text rows and passes the clicked string
 * to an OnTextClickListener.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.SearchViewHolder;

import java.util.List;

public class SearchTextAdapter extends RecyclerView.Adapter {
    /**
     * Set it through setOnTextClickListener before any row can be clicked.
     */
    OnTextClickListener listener;
    private Context context;
    /**
     * Package-private so that SearchTextClickListener can read the clicked string from it.
     */
    List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public SearchTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }
    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_search,null,false);
        return new SearchViewHolder(view);
    }

    public void bindHolder(SearchViewHolder holder, int position) {
        holder.mTvContent.setText(items.get(position));
        // Each bind attaches a new listener that holds only the position; the text is read from
        // items at click time.
        holder.mTvContent.setOnClickListener(new SearchTextClickListener(this,position));
    }

    // At most 16 entries are shown
    @Override
    public int getItemCount() {
        // With 20 items the count is 16, so positions 16 to 19 are never bound; with 5 items it is
        // 5.
        return items.size()<=16?items.size():16;
    }

    public void setOnTextClickListener(OnTextClickListener listener){
        this.listener = listener;
        }

        /**
         * text receives the clicked string.
         */
        public interface OnTextClickListener{
            void onClick(View v, int position, String text);
        }

}
