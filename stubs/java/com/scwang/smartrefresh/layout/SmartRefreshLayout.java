/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a layout around one
 * scrolling content view (its first child) that refreshes when the content, scrolled to its top,
 * is pulled down past the header's height, and loads more when, scrolled to its end, it is pulled
 * up past the footer's height. Only the members the app calls, written out from its calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, DRAGGING = 1, REFRESHING = 2, LOADING = 3;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private float downY, lastY;
    /** Content offset in px: above 0 pulled down (header shows), below 0 pulled up (footer shows). */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView());
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView());
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Reset(REFRESHING), delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Reset(LOADING), delayed);
        return this;
    }

    private class Reset implements Runnable {
        final int from;

        Reset(int from) {
            this.from = from;
        }

        @Override
        public void run() {
            if (state != from) return;
            state = IDLE;
            moveTo(0);
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    /**
     * Every child's translation jumps straight to the offset, with no animation. The library's
     * SmartRefreshLayout slides the header or footer back with an animator, whereas here a
     * finished refresh or load-more snaps the content back to 0 at once.
     */
    private void moveTo(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (header != null) header.onStateChanged(offset >= headerHeight() && offset > 0, state == REFRESHING);
        if (footer != null) footer.onStateChanged(-offset >= footerHeight() && offset < 0, state == LOADING);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (content != null) content.layout(0, 0, width, height);
        if (header != null) header.getView().layout(0, -headerHeight(), width, 0);
        if (footer != null) footer.getView().layout(0, height, width, height + footerHeight());
    }

    /** Starts a drag when the move goes the way the content can no longer scroll. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        boolean down = dy > touchSlop && header != null && refreshListener != null
                && (content == null || !content.canScrollVertically(-1));
        boolean up = dy < -touchSlop && footer != null && loadmoreListener != null
                && (content == null || !content.canScrollVertically(1));
        if (state == IDLE && (down || up)) {
            state = DRAGGING;
            lastY = y;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAGGING && !startDrag(ev.getY())) return true;
                int next = offset + (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                // A drag stays on the side it started on, up to three header or footer heights.
                next = offset >= 0 && next >= 0 ? Math.min(next, 3 * headerHeight())
                        : offset <= 0 && next <= 0 ? Math.max(next, -3 * footerHeight()) : 0;
                moveTo(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != DRAGGING) return true;
                if (offset > 0 && offset >= headerHeight()) {
                    state = REFRESHING;
                    moveTo(headerHeight());
                    refreshListener.onRefresh(this);
                } else if (offset < 0 && -offset >= footerHeight()) {
                    state = LOADING;
                    moveTo(-footerHeight());
                    loadmoreListener.onLoadmore(this);
                } else {
                    state = IDLE;
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
