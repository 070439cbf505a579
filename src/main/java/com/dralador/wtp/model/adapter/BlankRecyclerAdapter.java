/*
 * A RecyclerView adapter that reports zero items, so a RecyclerView using it shows an empty list
 * and never asks it to create or bind a view holder. getItemViewType defers to the base class,
 * which gives every position the same type.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BlankRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int viewTypeOne = 1;
    private final int viewTypeTwo = 2;
    private final int viewTypeThree = 3;
    private final int viewTypeFour = 4;
    private Context context;

    public BlankRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
