/*
 * RecyclerView adapter that shows the title of each entry in words.data as one text row and hands
 * clicks to an OnWordClickListener. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder, which work with SearchViewHolder directly.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.SearchViewHolder;

public class RecommendWordsAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so that RecommendWordClickListener can read it; set it through
     * setOnWordClickListener before any row is clicked.
     */
    OnWordClickListener listener;
    private Context context;
    private RecommecdWords words;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public RecommendWordsAdapter(Context context,RecommecdWords words) {
        this.context = context;
        this.words = words;
    }
    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the item root are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_search,null,false);
        return new SearchViewHolder(view);
    }

    public void bindHolder(SearchViewHolder holder, int position) {
        final RecommecdWords.Words word = words.data.get(position);
        holder.mTvContent.setText(word.title);
        // A new listener is attached on each bind, so a recycled holder reports its latest
        // position and word.
        holder.mTvContent.setOnClickListener(new RecommendWordClickListener(this,position,word));
    }

    @Override
    public int getItemCount() {
        // words and words.data must be non-null, or counting throws.
        return words.data.size();
    }

    public void setOnWordClickListener(OnWordClickListener listener){
        this.listener = listener;
    }
    public interface OnWordClickListener {
        void onClick(View v,int position,RecommecdWords.Words word);
}
}
