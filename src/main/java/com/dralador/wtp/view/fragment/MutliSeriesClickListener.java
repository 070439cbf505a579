/*
 * Handles a tap on one episode of a multi-part program. It plays the first movie of the tapped
 * program through the owning fragment's player and presenter, or shows a toast when that program
 * has no movies. It sets the fragment's currentEpisode, then clears the controller cache, requests
 * the play URL and refreshes the adapter, in that order.
 */
package com.dralador.wtp.view.fragment;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.MutliSeriesAdapter;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.Movies;

import java.util.List;

class MutliSeriesClickListener implements MutliSeriesAdapter.OnSeriesClickListener {
    final MutliSeriesFragment fragment;
    final DetailMutli.MutliContent content;

    MutliSeriesClickListener(MutliSeriesFragment fragment, DetailMutli.MutliContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(View v, int position) {
        List<Movies> movies = content.programs.get(position).movies;
        if (movies != null && movies.size() > 0) {
            // Adapter positions start at 0 and episodes at 1, so tapping position 0 records
            // episode 1.
            fragment.currentEpisode = position + 1;
            Log.d("----MutliSeriesFragment", "movies_id=" + movies.get(0).id);
            //当选择了其中一集时，清除之前缓存的数据，并重新加载
            fragment.playController.clearCache();
            //通过获取播放url，进而播放视频
            fragment.playPresenter.loadLiveUrl(fragment.getActivity(), movies.get(0).id);
            //刷新Adapter中显示的数据
            fragment.refreshAdapter();
        } else {
            ToastUtils.show(fragment.getActivity(), "您想要播放的内容似乎出了点问题，暂时无法播放，请选择其他内容！");
        }
    }
}
