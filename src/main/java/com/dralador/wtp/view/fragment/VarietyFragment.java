package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.model.adapter.VarietyAdapter;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.view.activity.DetailActivity;
import com.dralador.wtp.view.activity.presenter.DetailPresenter;
import com.dralador.wtp.view.custom.ProgressDialog;

/**
 * The episodes of a variety show on the detail screen, listed by name; a tapped one plays in the
 * screen's player. The loading dialog is the screen's, which hides it when the play url arrives.
 */
public class VarietyFragment extends Fragment {
    /**
     * Package-private so VarietyClickListener can use them.
     */
    DetailPresenter detailPresenter;
    ProgressDialog loadingDialog;
    private DetailMutli.MutliContent content;

    public static VarietyFragment newInstance(DetailMutli.MutliContent content) {
        VarietyFragment fragment = new VarietyFragment();
        // content is held in a field, not in the arguments, so only this factory sets it.
        fragment.content = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a DetailActivity. Its presenter and dialog are read once here, so later
        // reassignments on the activity do not reach this fragment.
        DetailActivity activity = (DetailActivity) getActivity();
        detailPresenter = activity.presenter;
        loadingDialog = activity.loadingDialog;
        VarietyAdapter adapter = new VarietyAdapter(activity, content);
        adapter.setListener(new VarietyClickListener(this, content));
        RecyclerView view = new RecyclerView(activity);
        // One episode name to a row.
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        return view;
    }
}
