/*
 * Places every item in a fixed cell of a page of rows by columns, with the pages side by side, and
 * scrolls them horizontally. offsetX is the scroll state shared by layout and scrolling.
 * onLayoutChildren places each view at its page and cell position minus offsetX, and
 * scrollHorizontallyBy moves offsetX and shifts the attached children by the same amount. When the
 * parent leaves the height open, onMeasure sizes the list as rows times the height of item 0. The
 * three compute methods report offsetX, one page and all pages as the scroll offset, extent and
 * range.
 */
package com.dralador.wtp.view.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in pages of rows x columns cells, filled row by row, with the pages side by side
 * horizontally; the list scrolls horizontally. Its height is rows cells. All items are laid out
 * at once (the lists it shows are short).
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Scroll position in pixels from the start of page 0. It stays between 0 and the start of the
     * last page.
     */
    private int offsetX;
    /**
     * Decorated height of item 0 at one cell's width, set only when the height spec is not
     * EXACTLY.
     */
    private int itemHeight;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        int pageSize = rows * columns;
        // Ceiling division, so a partly filled last page still counts. For example, 7 items in 2x3
        // pages give (7+5)/6 = 2 pages. rows and columns must both be at least 1.
        return (getItemCount() + pageSize - 1) / pageSize;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // An EXACTLY height is used as given. Otherwise item 0 is measured at one cell's width and
        // the height becomes rows times its decorated height plus the vertical padding. With no
        // items, the height is just the padding.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            itemHeight = 0;
            if (state.getItemCount() > 0) {
                View first = recycler.getViewForPosition(0);
                measureCell(first, (width - getPaddingLeft() - getPaddingRight()) / columns);
                itemHeight = getDecoratedMeasuredHeight(first);
                // The view used for measuring goes back to the recycler so that layout can reuse
                // it.
                recycler.recycleView(first);
            }
            height = itemHeight * rows + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    private void measureCell(View view, int cellWidth) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass detaches all current views to scrap and lays out every item again from
        // scratch.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            offsetX = 0;
            return;
        }
        int pageWidth = pageWidth();
        int cellWidth = pageWidth / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        // Pulls the kept scroll position back to the start of the last page, so a list that has
        // shrunk is not left scrolled past its end.
        offsetX = Math.min(offsetX, Math.max(0, (pageCount() - 1) * pageWidth));
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureCell(view, cellWidth);
            // Example with rows 2 and columns 3: item 7 is on page 1 in cell 1, which is row 0,
            // column 1. Its left edge is one pageWidth plus one cellWidth past the left padding,
            // minus offsetX.
            int page = i / (rows * columns), cell = i % (rows * columns);
            int left = getPaddingLeft() + page * pageWidth + (cell % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (cell / columns) * cellHeight;
            // The height is capped at the cell height so that a tall item cannot overlap the next
            // row.
            layoutDecorated(view, left, top, left + cellWidth, top + Math.min(cellHeight, getDecoratedMeasuredHeight(view)));
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (pageCount() - 1) * pageWidth());
        // The target is clamped between 0 and the start of the last page. Only the part of dx that
        // fits is applied and returned. For example, with offsetX 900, a limit of 1000 and dx 300,
        // 100 is consumed, and the shortfall tells RecyclerView that an edge was hit.
        int target = Math.max(0, Math.min(max, offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Range is every page's width and extent is one page, which matches the offset kept in
        // offsetX.
        return pageCount() * pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
