/*
 * Shows training progress as two sets of figures, m and y. initViewsAndEvents sets the title,
 * creates a PxPresenter with this activity as both context and view, and requests the progress at
 * once. The presenter answers through showPxProgressSuccess, which fills total, study and live
 * time for each set and marks each complete or not. The list, detail and refresh callbacks of
 * IPxlView are left empty here.
 */
package com.zp.traffic.ui.px;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.PxDetailEntry;
import com.zp.traffic.beans.PxProgressEntry;
import com.zp.traffic.presenter.PxPresenter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IPxlView;

/**
 * 培训进度
 */
public class PxProgressActivity extends BaseActivity implements IPxlView {

    @Bind(R.id.m_alltime)
    TextView mAllTime;
    @Bind(R.id.m_sudytime)
    TextView mStudyTime;
    @Bind(R.id.m_livetime)
    TextView mLiveTime;
    @Bind(R.id.m_status)
    TextView mStatus;
    @Bind(R.id.y_alltime)
    TextView yAllTime;
    @Bind(R.id.y_sutdytime)
    TextView yStudyTime;
    @Bind(R.id.y_livetime)
    TextView yLiveTime;
    @Bind(R.id.y_status)
    TextView yStatus;

    /**
     * Created once in initViewsAndEvents, where the single progress request is made, so the
     * figures load when the screen opens.
     */
    PxPresenter pxPresenter;

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("培训进度");
        pxPresenter = new PxPresenter(this, this);
        pxPresenter.postPxProgress();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pxprogress;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity2.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }


    @Override
    public void showPxSuccess(CommListEntry pxEntry) {

    }

    @Override
    public void showPxDetailSuccess(PxDetailEntry pxDetailEntry) {

    }

    @Override
    public void showPxProgressSuccess(PxProgressEntry pxProgressEntry) {
        // The mTopbarTitleTv null check means an answer arriving after the views are released
        // takes the else branch and shows commEntry.msg, like a failed status.
        if (pxProgressEntry.commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {//1：成功
            // Appending "" converts each value to its text form for setText.
            mAllTime.setText(pxProgressEntry.malltime + "");
            mStudyTime.setText(pxProgressEntry.mstudytime + "");
            mLiveTime.setText(pxProgressEntry.mlivetime + "");
            // Complete once study time reaches the total. With malltime 40, a mstudytime of 40 or
            // 45 marks it completed and 39 marks it not completed. A total of 0 counts as
            // completed for any study time of 0 or more.
            if (pxProgressEntry.mstudytime >= pxProgressEntry.malltime) {
                mStatus.setTextColor(Color.parseColor("#11c941"));
                mStatus.setText("已完成");
            } else {
                mStatus.setTextColor(Color.parseColor("#393939"));
                mStatus.setText("未完成");
            }


            yAllTime.setText(pxProgressEntry.yalltime + "");
            yStudyTime.setText(pxProgressEntry.ystudytime + "");
            yLiveTime.setText(pxProgressEntry.ylivetime + "");

            // The y figures follow the same rule on their own, so one set can be complete while
            // the other is not.
            if (pxProgressEntry.ystudytime >= pxProgressEntry.yalltime) {
                yStatus.setTextColor(Color.parseColor("#11c941"));
                yStatus.setText("已完成");
            } else {
                yStatus.setTextColor(Color.parseColor("#393939"));
                yStatus.setText("未完成");
            }
        } else {
            showToast(pxProgressEntry.commEntry.msg);
        }

    }

    @Override
    public void refreshOver() {

    }


}
