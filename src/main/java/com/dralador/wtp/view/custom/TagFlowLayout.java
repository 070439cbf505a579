/*
 * Fills a flow layout with one view per adapter item and keeps a set of selected positions in step
 * with each view's selected state. setAdapter registers this layout as the adapter's data-change
 * listener and then rebuilds, so onChanged runs both on the first set and on every data change.
 * Each rebuild clears the selection, adds the tags again and pre-selects some of them. Each tag's
 * TagClick toggles its position, calls the adapter's select or unselect hook, then the select
 * listener and finally the tag-click listener.
 */
package com.dralador.wtp.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dralador.wtp.model.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag toggles its selection (the view's selected
 * state), tells the adapter and the select listener, then the tag click listener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    /**
     * Positions of the selected tags. It is cleared on every rebuild and changed only by onChanged
     * and TagClick.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // adapter must not be null, because it is used right away.
        adapter.setOnDataChangedListener(this);
        selected.clear();
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Rebuilds the tags; the adapter's selected positions and enabled items start selected.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        Set<Integer> preset = adapter.getSelectedPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            addView(tag);
            // A tag starts selected if its position is in the adapter's preset set or the adapter
            // reports the item as enabled. The adapter then gets the same onItemSelected call as
            // it would for a tap.
            if (preset.contains(i) || adapter.isItemEnabled(i, item)) {
                selected.add(i);
                tag.setSelected(true);
                adapter.onItemSelected(i, tag);
            }
            tag.setClickable(true);
            tag.setOnClickListener(new TagClick(i));
        }
    }

    private class TagClick implements View.OnClickListener {
        final int position;

        TagClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // remove returns true only if the position was selected, so that tap unselects it;
            // otherwise the tap selects it.
            if (selected.remove(position)) {
                v.setSelected(false);
                adapter.onItemUnselected(position, v);
            } else {
                selected.add(position);
                v.setSelected(true);
                adapter.onItemSelected(position, v);
            }
            if (selectListener != null) {
                // The select listener gets a copy, so changing that copy does not affect this
                // layout's selection.
                selectListener.onSelected(new HashSet<>(selected));
            }
            if (tagClickListener != null) {
                // This runs after the selection has changed, so the click listener sees the new
                // state.
                tagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        }
    }
}
