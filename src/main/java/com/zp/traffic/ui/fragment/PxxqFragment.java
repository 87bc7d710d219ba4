/*
 * A home fragment with two rows whose clicks, routed through onclick, open the progress screen and
 * the record screen; its lifecycle hooks do nothing and it uses no events.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.zp.traffic.R;
import com.zp.traffic.ui.base.BaseFragment;
import com.zp.traffic.ui.px.PxProgressActivity;
import com.zp.traffic.ui.px.PxRecordActivity;

/**
 * 培训详情: opens the training progress and the training records.
 */
public class PxxqFragment extends BaseFragment {

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pxxq;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @OnClick({R.id.pxxq_progress, R.id.pxxq_record})
    public void onclick(View v) {
        // Picks the screen by the clicked view's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.pxxq_progress:
                readyGo(PxProgressActivity.class);
                break;
            case R.id.pxxq_record:
                readyGo(PxRecordActivity.class);
                break;
        }
    }
}
