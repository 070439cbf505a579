/*
 * Supplies a ViewPager with one PlayBillFragment per category, built from that category's id and
 * templateType, and names both pages and custom tabs after the category. FragmentPagerAdapter
 * keeps created fragments in the FragmentManager, so getItem runs only for a page that has no
 * existing fragment. setPrimaryItem tracks the page currently shown so that callers can reach it
 * through getCurrentFragment.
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
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.view.fragment.PlayBillFragment;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryList.Category> categories;
    private Context context;
    private PlayBillFragment currentFragment;

    public CategoryPagerAdapter(FragmentManager fm, Context context, List<CategoryList.Category> categories) {
        super(fm);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return PlayBillFragment.newInstance(categories.get(position).id,categories.get(position).templateType);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast relies on getItem creating only PlayBillFragment pages; the field stays null
        // until the pager first sets a primary item.
        currentFragment = (PlayBillFragment) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    /**
     * 获取自定义tab view
     * @param position tab view position
     * @return tab view
     */
    public View createTabView(int position) {
        // With a null parent, the layout parameters on the tab root in the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setText(categories.get(position).name);
        View underLine = view.findViewById(R.id.v_under_line);
        // Every tab built here starts with its underline hidden.
        underLine.setVisibility(View.GONE);
        return view;
    }

    public PlayBillFragment getCurrentFragment() {
        return currentFragment;
    }

}
