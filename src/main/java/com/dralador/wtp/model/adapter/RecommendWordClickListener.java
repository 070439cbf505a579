/*
 * Forwards a click on a recommended word to RecommendWordsAdapter's listener with the position and
 * the Words entry captured at bind time; the listener must be set.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.model.bean.RecommecdWords;

class RecommendWordClickListener implements View.OnClickListener{
    final RecommendWordsAdapter adapter;
    final int position;
    final RecommecdWords.Words word;
    RecommendWordClickListener(RecommendWordsAdapter recommendWordsAdapter, int position, RecommecdWords.Words word) {
        adapter=recommendWordsAdapter;
        this.position = position;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position,word);
    }
}
