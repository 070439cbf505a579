/*
 * Snaps a horizontally scrolling RecyclerView to page boundaries, where a page is the view's width
 * minus its horizontal padding. A scroll listener records the page under the left edge when a drag
 * starts. On idle, it either smooth-scrolls to the nearest page or, once on a boundary of a new
 * page, reports that page. A fling listener replaces the normal fling with a move of one page from
 * the page where the drag began. setUpRecycleView must be called first, because both listeners
 * read the stored RecyclerView.
 */
package com.dralador.wtp.view.custom;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView move a whole page (its width) at a time: a fling
 * goes to the next or previous page, a drag settles on the nearest one. Reports the page shown.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    /**
     * Page under the left edge when the latest drag began; flings count from this page.
     */
    private int startPage;
    /**
     * Last page reported to the listener. It starts at 0, so coming to rest on page 0 is not
     * reported.
     */
    private int currentPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new PageFling());
        recyclerView.addOnScrollListener(new PageScroll());
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageWidth() {
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    private int pageCount() {
        int width = pageWidth();
        // Ceiling of range over width; for example, a range of 2500 and a width of 1000 give 3
        // pages. Before the view has a width this returns 0.
        return width <= 0 ? 0 : (recyclerView.computeHorizontalScrollRange() + width - 1) / width;
    }

    private void scrollToPage(int page) {
        // Clamped into 0 to pageCount-1. With no pages the upper bound is -1, and max then brings
        // the result back to 0.
        page = Math.max(0, Math.min(page, pageCount() - 1));
        int dx = page * pageWidth() - recyclerView.computeHorizontalScrollOffset();
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    private class PageFling extends RecyclerView.OnFlingListener {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Before layout there is no page width, so RecyclerView handles the fling itself.
            if (pageWidth() <= 0) return false;
            // Returning true takes over the fling, so only this one-page smoothScrollBy happens. A
            // positive velocity moves toward later pages.
            scrollToPage(velocityX > 0 ? startPage + 1 : velocityX < 0 ? startPage - 1 : startPage);
            return true;
        }
    }

    private class PageScroll extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            int width = pageWidth();
            if (width <= 0) return;
            int offset = recyclerView.computeHorizontalScrollOffset();
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                startPage = offset / width;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Rounds to the nearest page; with width 1000, offset 1400 gives page 1 and offset
                // 1600 gives page 2.
                int page = (offset + width / 2) / width;
                // If the view rests between pages, the snap scroll ends in another idle call, and
                // that call reports the page.
                if (offset != page * width) {
                    scrollToPage(page);
                } else if (page != currentPage) {
                    startPage = currentPage = page;
                    if (listener != null) listener.onPageChange(page);
                }
            }
        }
    }
}
