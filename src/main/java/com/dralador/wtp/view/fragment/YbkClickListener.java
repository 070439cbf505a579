/*
 * Handles a tap in YbkFragment's list of related content by opening DetailActivity for the tapped
 * item and then finishing the host activity.
 */
package com.dralador.wtp.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.model.adapter.YbkAdapter;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.view.activity.DetailActivity;

class YbkClickListener implements YbkAdapter.ClickListener{

    final DetailSingle.SingleContent content;
    final YbkFragment fragment;

    YbkClickListener(YbkFragment fragment, DetailSingle.SingleContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(View v, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("ElementType", content.contentType);
        intent.putExtra("SourcesType", content.sourceType);
        // The type and source come from the shared content, while the id comes from the tapped
        // related item and is passed as a String.
        intent.putExtra("ElementId", String.valueOf(content.relatedContents.get(position).programId));
        fragment.startActivity(intent);
        // The host activity is finished after the detail screen is started, so going back does not
        // return to it.
        fragment.activity.finish();
    }
}
