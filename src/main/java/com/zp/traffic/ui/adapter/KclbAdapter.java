/*
 * Binds CommListEntry rows to item_fragment_kclb and colours each title by the entry's stustatus:
 * red with a completed suffix, blue, or black. Taps on a row root reach the listener with the
 * position held in the view's tag.
 */
package com.zp.traffic.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zp.traffic.R;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.ui.adapter.base.BaseMultiAdapter;
import com.zp.traffic.ui.adapter.base.SuperViewHolder;

public class KclbAdapter extends BaseMultiAdapter<CommListEntry> implements View.OnClickListener {

    private int mScreenWidth;
    onItemClickListenter mOnItemClick;

    public KclbAdapter(Context context, int screenWidth,onItemClickListenter onItemClickListenter) {
        super(context);
        addItemType(CommListEntry.TYPE_01, R.layout.item_fragment_kclb);
        mScreenWidth = screenWidth;
        mOnItemClick = onItemClickListenter;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Runs on every bind, so it logs once for each row shown or shown again while scrolling.
        Log.e("TAG", "onBindItemHolder: >>刷新" );
        CommListEntry item = getDataList().get(position);
        switch (item.getItemType()) {
            case CommListEntry.TYPE_01:
                View item_kclb_root = holder.getView(R.id.item_kclb_root);
                item_kclb_root.setOnClickListener(this);
                // Set on every bind so a recycled row reports its current position when clicked.
                item_kclb_root.setTag(position);
                TextView item_title = holder.getView(R.id.item_title);
                item_title.setText(item.chtitle);
                // A stustatus ending in "2" is finished; a null stustatus throws here.
                if (item.stustatus.endsWith("2")) {
                    item_title.setTextColor(Color.RED);
                    item_title.setText(item.chtitle+" (已完成)");
                } else if(item.stustatus.endsWith("1")){
                    item_title.setTextColor(mContext.getResources().getColor(R.color.txt_blue_009));
                    item_title.setText(item.chtitle);
                } else {
                    item_title.setText(item.chtitle);
                    item_title.setTextColor(mContext.getResources().getColor(R.color.txt_black_373));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Reads back the Integer position stored in the tag; a null listener from the constructor
        // would throw here.
        mOnItemClick.onItemClick((int)view.getTag());

    }

    public interface onItemClickListenter{
        void onItemClick(int pos);
    }

}
