/*
 * Base adapter that supplies tag views to a FlowLayout. Subclasses build each view in getView, and
 * notifyDataChanged tells a registered OnDataChangedListener to refresh. Only the first sixteen
 * items are counted. A set of selected positions is replaced through the deprecated setters, each
 * of which triggers a change notification.
 */
package com.dralador.wtp.model.adapter;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> data;
    @Deprecated
    private HashSet<Integer> selectedPositions = new HashSet<>();
    public OnDataChangedListener listener;
    public void setOnDataChangedListener(OnDataChangedListener listener){
        this.listener = listener;
    }

    public TagAdapter(List<T> datas) {
        data = datas;
    }

    @Deprecated
    public TagAdapter(T[] datas) {
        // The array is copied into a new ArrayList, so later writes to the array are not seen
        // here.
        data = new ArrayList<T>(Arrays.asList(datas));
    }

    @Deprecated
    public void setSelectedPositions(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedSet(set);

    }
    @Deprecated
    public void setSelectedSet(Set<Integer> set) {
        // A null set only clears the selection.
        selectedPositions.clear();
        if (set != null) {
            selectedPositions.addAll(set);
        }
        notifyDataChanged();
    }
    @Deprecated
    public HashSet<Integer> getSelectedPositions() {
        // Returns the live set rather than a copy; changing it sends no notification.
        return selectedPositions;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    // At most 16 tags are shown
    public int getCount() {
        // A list of 20 items gives 16, 3 items give 3, and null gives 0.
        return data == null ? 0 : data.size()>16?16:data.size();
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();

        }
    }
    public T getItem(int position) {
        return data.get(position);
    }

    public void onItemSelected(int position, View view) {
        Log.d("flowtag", "onSelected " + position);
    }

    public void onItemUnselected(int position, View view) {
        Log.d("flowtag", "unSelected " + position);
    }

    public boolean isItemEnabled(int pos, T t) {
        // Returns false for every item unless a subclass overrides it.
        return false;
    }
    public interface OnDataChangedListener{
        void onChanged();
    }
}
