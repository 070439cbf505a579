/*
 * Shows a ViewPager that fills the frame, with a centred row of indicator dots above its bottom
 * edge. setPages takes the item list, builds one dot per item and installs a new adapter whose
 * pages come from holders made by the given creator. A page-change listener keeps the selected dot
 * on the current page. Autoplay runs on a main-looper Handler: start posts NextPage, which moves
 * one page on and reposts itself while playing is true, and pause clears the flag and removes any
 * pending post.
 */
package com.dralador.wtp.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.MZHolderCreator;
import com.dralador.wtp.model.bean.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages built by an MZHolderCreator's view holders, a row of indicator
 * dots, and autoplay that moves to the next page (wrapping) every few seconds between start()
 * and pause().
 */
public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * Delay in milliseconds between autoplay steps.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper so that NextPage runs on the UI thread, where the ViewPager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new NextPage();
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Read by the adapter, by the autoplay step and by the dot setup. It is never null, because
     * setPages turns null into an empty list.
     */
    private List datas = new ArrayList();
    private BannerPageClickListener clickListener;
    /**
     * NextPage checks this flag so that a run already taken off the queue stops instead of
     * reposting after pause.
     */
    private boolean playing;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // The dots start hidden, and setIndicatorVisible shows them.
        indicator.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // Selecting a page, whether by swipe or by autoplay, moves the selected dot to the same
        // index.
        viewPager.addOnPageChangeListener(new DotUpdater());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows one page per item of datas, each made by a fresh holder from creator.
     */
    public void setPages(List datas, MZHolderCreator creator) {
        // A null list shows as a banner with no pages and no dots.
        this.datas = datas == null ? new ArrayList() : datas;
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < this.datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.dot_selector);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        // Each call builds a new adapter, so every page is created again by new holders.
        viewPager.setAdapter(new BannerAdapter(creator));
        // Marks the first dot so the indicator shows a selection before any page change is
        // reported.
        selectDot(0);
    }

    /** Starts (or restarts) autoplay. */
    public void start() {
        // Pausing first removes any pending step, so repeated calls to start leave only one step
        // queued.
        pause();
        playing = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(next);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setSelected(i == position);
        }
    }

    private class NextPage implements Runnable {
        @Override
        public void run() {
            if (!playing) return;
            // With one page or none it only reschedules. Otherwise it moves one page right and
            // wraps after the last one; with 4 pages, page 3 becomes (3+1)%4 = 0.
            if (datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
            }
            // Reposting itself keeps the loop going until pause removes it.
            handler.postDelayed(this, INTERVAL);
        }
    }

    private class DotUpdater extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    }

    private class PageClick implements OnClickListener {
        final int position;

        PageClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after the pages were built still gets
            // the clicks.
            if (clickListener != null) clickListener.onPageClick(v, position);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        final MZHolderCreator creator;

        BannerAdapter(MZHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing references is
            // enough.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh holder. The holder creates its view first, and onBind then
            // fills it with the item at this position.
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            // The click reports this page's index in datas.
            view.setOnClickListener(new PageClick(position));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
