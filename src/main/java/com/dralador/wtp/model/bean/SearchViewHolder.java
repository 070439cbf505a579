/*
 * Holds the single TextView of a RecyclerView row, looked up once when the holder is built so that
 * binding each row does not search the view tree again.
 */
package com.dralador.wtp.model.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvContent;
    public SearchViewHolder(View itemView) {
        super(itemView);
        mTvContent =  itemView.findViewById(R.id.tv_recycler_content);
    }
}
