/*
 * Handles a tap on a program in VarietyFragment's list. It shows the fragment's loading dialog and
 * asks its detail presenter for the live URL of the program's first movie, or shows a toast when
 * the program has no movies.
 */
package com.dralador.wtp.view.fragment;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.VarietyAdapter;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.Movies;

import java.util.List;

class VarietyClickListener implements VarietyAdapter.ClickListener{

    final DetailMutli.MutliContent contents;
    final VarietyFragment fragment;
    VarietyClickListener(VarietyFragment fragment, DetailMutli.MutliContent contents) {
        this.fragment = fragment;
        this.contents = contents;
    }

    @Override
    public void onClick(View v, int position) {
        List<Movies> movies = contents.programs.get(position).movies;
        // A null or empty movie list goes to the toast, so the first movie can be read only in the
        // other branch.
        if (movies!=null && movies.size()>0) {
            Log.d("----VarietyFragment", "VarietyFragment--setData---position=" + position + " Id=" + movies.get(0).id);
            // The loading dialog appears before the request goes to the presenter, and only the
            // first movie's id is sent.
            fragment.loadingDialog.show();
            fragment.detailPresenter.loadLiveUrl(fragment.getActivity(), movies.get(0).id);
        } else {
            ToastUtils.show(fragment.getActivity(), "您想要播放的内容似乎出了点问题，暂时无法播放，请选择其他内容！");
        }
    }
}
