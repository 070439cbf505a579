/*
 * Builds the detail screen's related grid: a RecyclerView of three columns, bound to a YbkAdapter
 * over the content handed to newInstance, whose taps go to a YbkClickListener that holds this
 * fragment and that same content.
 */
package com.dralador.wtp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.model.adapter.YbkAdapter;
import com.dralador.wtp.model.bean.DetailSingle;

/**
 * The titles related to a program on the detail screen; a tapped poster opens its detail in place
 * of this one.
 */
public class YbkFragment extends Fragment {
    Activity activity;
    /**
     * Set only by newInstance, before the fragment is attached.
     */
    private DetailSingle.SingleContent content;

    public static YbkFragment newInstance(DetailSingle.SingleContent content) {
        YbkFragment fragment = new YbkFragment();
        fragment.content = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the package-visible field as well as passed to the adapter.
        activity = getActivity();
        YbkAdapter adapter = new YbkAdapter(activity, content);
        adapter.setListener(new YbkClickListener(this, content));
        // The RecyclerView is the fragment's whole view, so the inflater and container go unused.
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new GridLayoutManager(activity, 3));
        view.setAdapter(adapter);
        return view;
    }
}
