/*
 * Binds CommListEntry rows to the item_fragment_kclb layout, showing each entry's chtitle, and
 * turns a tap on a row into a callback carrying that row's adapter position. The position goes
 * into the row root's tag while binding, and onClick reads it back.
 */
package com.zp.traffic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zp.traffic.R;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.ui.adapter.base.BaseMultiAdapter;
import com.zp.traffic.ui.adapter.base.SuperViewHolder;

/**
 * Adapter for one item type (TYPE_01); rows of any other type are bound to nothing. The click listener
 * is the adapter itself, forwarding the row position.
 */
public class GgzxAdapter extends BaseMultiAdapter<CommListEntry> implements View.OnClickListener {

    private int mScreenWidth;
    onItemClickListenter mOnItemClick;

    public GgzxAdapter(Context context, int screenWidth,onItemClickListenter onItemClickListenter) {
        super(context);
        addItemType(CommListEntry.TYPE_01, R.layout.item_fragment_kclb);
        mScreenWidth = screenWidth;
        mOnItemClick = onItemClickListenter;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommListEntry item = getDataList().get(position);
        switch (item.getItemType()) {
            case CommListEntry.TYPE_01:
                View item_kclb_root = holder.getView(R.id.item_kclb_root);
                // The tag is reset on every bind, so a recycled view reports the position it now
                // shows rather than the one it was first bound to.
                item_kclb_root.setTag(position);
                item_kclb_root.setOnClickListener(this);
                TextView item_title = holder.getView(R.id.item_title);
                item_title.setText(item.chtitle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on the Integer tag set while binding; mOnItemClick is used without a
        // null check, so a null listener given to the constructor throws on the first tap.
        mOnItemClick.onItemClick((int)view.getTag());

    }

    public interface onItemClickListenter{
        void onItemClick(int pos);
    }

}
