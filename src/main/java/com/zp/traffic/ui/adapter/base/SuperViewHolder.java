package com.zp.traffic.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row's holder; each view looked up by id is kept, so a rebind finds it without searching.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cache is per holder, so each row searches for an id at most once.
        View view = mViews.get(viewId);
        if (view == null) {
            // An id missing from the row caches null, and is then searched for again on each call.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException where the caller
        // assigns it.
        return (T) view;
    }
}
