package com.bridelix;

import android.widget.BaseAdapter;

/**
 * adapter of {@link com.bridelix.SwipeMenuListView},if
 * {@link BaseSwipListAdapter#getSwipEnableByPosition(int)} return false, item can not swip
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {
    /**
     * swip is enable by position
     * @param position of list item
     * @return swip is enable or not
     */
    public boolean getSwipEnableByPosition(int position){
        // Every item can swipe unless a subclass overrides this and returns false for its
        // position.
        return true;
    }

}
