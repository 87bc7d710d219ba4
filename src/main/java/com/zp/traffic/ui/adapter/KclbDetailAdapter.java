/*
 * Binds KclbDetailEntry rows to item_kclb_detail and highlights one current row. The public
 * mCurrentPos is written from outside and picks the row whose indicator image is visible and whose
 * root is selected. Finished entries show red with a completed suffix, the current unfinished row
 * shows blue, and the other rows show black. Taps pass the row position to the listener, and the
 * adapter itself never changes mCurrentPos.
 */
package com.zp.traffic.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zp.traffic.R;
import com.zp.traffic.beans.KclbDetailEntry;
import com.zp.traffic.ui.adapter.base.BaseMultiAdapter;
import com.zp.traffic.ui.adapter.base.SuperViewHolder;

public class KclbDetailAdapter extends BaseMultiAdapter<KclbDetailEntry> implements View.OnClickListener {

    /**
     * -1 matches no position, so no row is highlighted until a caller sets it; the highlight only
     * moves once the affected rows are bound again.
     */
    public int mCurrentPos = -1;
    private int mScreenWidth;
    onItemClickListenter mOnItemClick;

    public KclbDetailAdapter(Context context, int screenWidth, onItemClickListenter onItemClickListenter) {
        super(context);
        addItemType(KclbDetailEntry.TYPE_01, R.layout.item_kclb_detail);
        mScreenWidth = screenWidth;
        mOnItemClick = onItemClickListenter;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        KclbDetailEntry item = getDataList().get(position);
        switch (item.getItemType()) {
            case KclbDetailEntry.TYPE_01:
                View item_kclb_detail_root = holder.getView(R.id.item_kclb_detail_root);
                ImageView item_kclb_detail_iv = holder.getView(R.id.item_kclb_detail_iv);
                TextView item_kclb_detail_name = holder.getView(R.id.item_kclb_detail_name);
                item_kclb_detail_root.setTag(position);
                item_kclb_detail_root.setOnClickListener(this);

                // Both branches set visibility and selection so a recycled view does not keep the
                // previous row's highlight.
                if (mCurrentPos == position) {
                    item_kclb_detail_iv.setVisibility(View.VISIBLE);
                    item_kclb_detail_root.setSelected(true);

                } else {
                    item_kclb_detail_iv.setVisibility(View.GONE);
                    item_kclb_detail_root.setSelected(false);

                }
                item_kclb_detail_name.setText(item.setitle);
                // The literal "2" is the receiver, so this asks whether edustatus is a suffix of
                // "2"; a null edustatus throws.
                if ("2".endsWith(item.edustatus)) {
                    item_kclb_detail_name.setText(item.setitle+" (已完成)");
                    item_kclb_detail_name.setTextColor(Color.RED);
                } else {
                    // A finished entry stays red even when it is the current row; only unfinished
                    // rows take the blue highlight.
                    if (mCurrentPos == position) {
                        item_kclb_detail_name.setText(item.setitle);
                        item_kclb_detail_name.setTextColor(mContext.getResources().getColor(R.color.txt_blue_009));
                    } else {
                        item_kclb_detail_name.setText(item.setitle);
                        item_kclb_detail_name.setTextColor(mContext.getResources().getColor(R.color.txt_black_373));
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag set while binding; the listener decides what to do with
        // it, including any change to mCurrentPos.
        mOnItemClick.onItemClick((int) view.getTag());

    }

    public interface onItemClickListenter {
        void onItemClick(int pos);
    }

}
