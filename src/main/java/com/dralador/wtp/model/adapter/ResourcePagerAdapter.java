/*
 * Supplies a pager with one ChannelFragment per entry of the given resource list, each created
 * from that entry's id, and takes page titles and custom tab views from the entry's title. The
 * list is held by reference and read on each call, so its size and order fix the page count and
 * the positions. setPrimaryItem records the fragment the pager currently shows, and
 * getCurrentFragment hands it out.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.RecourcesProvider;
import com.dralador.wtp.view.fragment.ChannelFragment;

import java.util.List;

public class ResourcePagerAdapter extends FragmentPagerAdapter {

    private Context context;

    private List<RecourcesProvider> resources;

    private ChannelFragment currentFragment;

    public ResourcePagerAdapter(FragmentManager fm, Context context, List<RecourcesProvider> resources) {
        super(fm);
        this.context = context;
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        return ChannelFragment.newInstance(resources.get(position).id);
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only creates ChannelFragment instances; the field stays
        // null until the pager first picks a primary page.
        currentFragment = (ChannelFragment) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resources.get(position).title;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null);
        TextView tv = v.findViewById(R.id.tv_tab_title);
        tv.setText(resources.get(position).title);
        View underLine = v.findViewById(R.id.v_under_line);
        underLine.setVisibility(View.GONE);
        return v;
    }

    public ChannelFragment getCurrentFragment() {
        return currentFragment;
    }
}
