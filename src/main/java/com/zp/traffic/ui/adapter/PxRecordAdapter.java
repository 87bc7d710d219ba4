/*
 * Binds CommListEntry rows to the item_pxrecord layout, showing chtitle, and reports a tap on a
 * row's item_root to the listener. The row's position is stored as the view tag while binding and
 * read back in onClick.
 */
package com.zp.traffic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zp.traffic.R;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.ui.adapter.base.BaseMultiAdapter;
import com.zp.traffic.ui.adapter.base.SuperViewHolder;

public class PxRecordAdapter extends BaseMultiAdapter<CommListEntry> implements View.OnClickListener {

    private int mScreenWidth;
    onItemClickListenter mOnItemClick;

    public PxRecordAdapter(Context context, int screenWidth,onItemClickListenter onItemClickListenter) {
        super(context);
        addItemType(CommListEntry.TYPE_01, R.layout.item_pxrecord);
        mScreenWidth = screenWidth;
        mOnItemClick = onItemClickListenter;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommListEntry item = getDataList().get(position);
        switch (item.getItemType()) {
            case CommListEntry.TYPE_01:
                View item_root = holder.getView(R.id.item_root);
                item_root.setOnClickListener(this);
                // Refreshed on each bind, so a recycled view carries the position it currently
                // shows.
                item_root.setTag(position);
                TextView item_title = holder.getView(R.id.item_title);
                item_title.setText(item.chtitle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on the Integer tag from binding; a null listener passed to the
        // constructor throws here on a tap.
        mOnItemClick.onItemClick((int)view.getTag());

    }

    public interface onItemClickListenter{
        void onItemClick(int pos);
    }

}
