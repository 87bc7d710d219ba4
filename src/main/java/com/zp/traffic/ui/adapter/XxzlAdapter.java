/*
 * Binds CommListEntry rows to the item_fragment_kclb layout, showing chtitle, and forwards a row
 * tap to the listener with that row's position. The position is kept in the root view's tag
 * between binding and onClick.
 */
package com.zp.traffic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zp.traffic.R;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.ui.adapter.base.BaseMultiAdapter;
import com.zp.traffic.ui.adapter.base.SuperViewHolder;

public class XxzlAdapter extends BaseMultiAdapter<CommListEntry> implements View.OnClickListener {

    private int mScreenWidth;
    onItemClickListenter mOnItemClick;

    public XxzlAdapter(Context context, int screenWidth,onItemClickListenter onItemClickListenter) {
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
                // Written on every bind so recycled views report their current position, not a
                // stale one.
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
        // Expects the Integer tag set in onBindItemHolder; mOnItemClick is not null-checked, so a
        // null listener throws on tap.
        mOnItemClick.onItemClick((int)view.getTag());

    }

    public interface onItemClickListenter{
        void onItemClick(int pos);
    }

}
