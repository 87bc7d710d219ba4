/*
 * Keeps the rows in its own list and uses each item's getItemType both as the RecyclerView view
 * type and as the key of the layout to inflate. Subclasses register a layout for every type with
 * addItemType and fill rows in onBindItemHolder.
 */
package com.zp.traffic.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zp.traffic.beans.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter whose rows take their layout from their item type, as registered with addItemType.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private final SparseIntArray mLayouts = new SparseIntArray();
    private final List<T> mDataList = new ArrayList<>();

    public BaseMultiAdapter(Context context) {
        mContext = context;
    }

    /**
     * Call this for every type the data can hold before rows are created; a type with no entry
     * gives layout id 0 to inflate.
     */
    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(mLayouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * This is the live list: changing it directly does not notify the RecyclerView.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Copies the items in, so later changes to the passed collection do not reach the adapter,
     * then redraws every row.
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        // Only the new range is announced, e.g. 10 rows plus 5 new ones announces positions 10 to
        // 14.
        notifyItemRangeInserted(start, list.size());
    }
}
