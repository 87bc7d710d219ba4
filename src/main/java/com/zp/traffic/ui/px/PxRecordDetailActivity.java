/*
 * Shows one training record's details. The record id is read from the launch extras, and when the
 * views are initialised it is handed to the presenter's detail request. The detail callback then
 * copies the returned fields into six bound text views. The other view callbacks and network hooks
 * are empty, and the base-class switches return fixed values, so this screen uses no event bus,
 * custom transition or translucency.
 */
package com.zp.traffic.ui.px;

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

public class PxRecordDetailActivity extends BaseActivity implements IPxlView {
    @Bind(R.id.px_title)
    TextView pxTitle;
    @Bind(R.id.px_sudytime)
    TextView pxStudyTime;
    @Bind(R.id.px_starttime)
    TextView pxStartTime;
    @Bind(R.id.px_endtime)
    TextView pxEndTime;
    @Bind(R.id.px_iswork)
    TextView pxIsWork;
    @Bind(R.id.px_plant)
    TextView pxPlant;

    PxPresenter pxPresenter;
    String mId;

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
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the record id under the key "id". It stays null if the key is absent, and that
        // null is what postPxDetailList is then given.
        mId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pxrecorddetail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("培训记录");
        pxPresenter = new PxPresenter(this,this);
        pxPresenter.postPxDetailList(mId);
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    public void showPxSuccess(CommListEntry pxEntry) {

    }

    @Override
    public void showPxDetailSuccess(PxDetailEntry pxDetailEntry) {
        // The fields are filled only when the status equals STATUS_SUCCESS and the top bar title
        // view is non-null. So a successful status with a null title view still falls to the else
        // branch, which toasts the entry's msg.
        if (pxDetailEntry.commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {
            pxTitle.setText(pxDetailEntry.setitle);
            pxStudyTime.setText(pxDetailEntry.studytime);
            pxStartTime.setText(pxDetailEntry.starttime);
            pxEndTime.setText(pxDetailEntry.endtime);
            pxIsWork.setText(pxDetailEntry.iswork);
            pxPlant.setText(pxDetailEntry.plant);
        } else {
            showToast(pxDetailEntry.commEntry.msg);
        }
    }

    @Override
    public void showPxProgressSuccess(PxProgressEntry pxProgressEntry) {

    }

    @Override
    public void refreshOver() {

    }
}
