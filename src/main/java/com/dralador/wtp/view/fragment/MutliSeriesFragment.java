/*
 * Shows a MutliContent's episodes in a five-column grid. Its adapter also holds this fragment, and
 * taps go to a MutliSeriesClickListener. onCreateView takes the host DetailActivity and that
 * activity's presenter, so the host must be a DetailActivity. refreshAdapter redraws every cell.
 */
package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.model.adapter.MutliSeriesAdapter;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.view.activity.DetailActivity;
import com.dralador.wtp.view.activity.presenter.DetailPresenter;

/**
 * The episodes of a series on the detail screen, numbered from 1; a tapped episode plays in the
 * screen's player and is marked as playing.
 */
public class MutliSeriesFragment extends Fragment {
    /** The playing episode, from 1; 0 while none plays. */
    public int currentEpisode;
    /**
     * Host activity and its presenter, set in onCreateView and null before it.
     */
    DetailActivity playController;
    DetailPresenter playPresenter;
    private DetailMutli.MutliContent content;
    private MutliSeriesAdapter adapter;

    public static MutliSeriesFragment newInstance(DetailMutli.MutliContent content) {
        MutliSeriesFragment fragment = new MutliSeriesFragment();
        // content is kept only in this field and not in the fragment arguments.
        fragment.content = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not a DetailActivity.
        playController = (DetailActivity) getActivity();
        playPresenter = playController.presenter;
        adapter = new MutliSeriesAdapter(getActivity(), content, this);
        adapter.setOnSeriesClickListener(new MutliSeriesClickListener(this, content));
        RecyclerView view = new RecyclerView(getActivity());
        view.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        view.setAdapter(adapter);
        return view;
    }

    void refreshAdapter() {
        // Valid only after onCreateView has created the adapter.
        adapter.notifyDataSetChanged();
    }
}
