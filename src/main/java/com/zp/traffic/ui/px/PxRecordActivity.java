/*
 * Lists training records a page at a time. initViewsAndEvents sets up a single-column list,
 * creates a PxPresenter and requests page 0. Pull to refresh resets mPage to 0 and requests again;
 * load more requests the current mPage. Results come back through showPxSuccess, which replaces or
 * appends, advances mPage and sets whether more can load, while refreshOver ends the list's
 * loading state. Tapping a record opens PxRecordDetailActivity.
 */
package com.zp.traffic.ui.px;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zp.traffic.R;
import com.zp.traffic.api.BaseApi;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.PxDetailEntry;
import com.zp.traffic.beans.PxProgressEntry;
import com.zp.traffic.presenter.PxPresenter;
import com.zp.traffic.ui.adapter.PxRecordAdapter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IPxlView;

import java.util.ArrayList;

/**
 * 培训记录
 */
public class PxRecordActivity extends BaseActivity implements PxRecordAdapter.onItemClickListenter, IPxlView {
    /**
     * Holds the records and answers item lookups. It is wrapped in an LRecyclerViewAdapter, and
     * the list view is given the wrapper.
     */
    PxRecordAdapter mAdapter;

    GridLayoutManager mGridLayoutManager;

    @Bind(R.id.fragment_ggzx_recyclerview)
    LRecyclerView mLRecyclerView;

    PxPresenter pxPresenter;
    /**
     * Next page to request, starting at 0. Only showPxSuccess advances it, after a non-empty page
     * arrives, so it counts pages received since the last refresh.
     */
    int mPage = 0;

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("培训记录");
        initRecyclerView();
        pxPresenter = new PxPresenter(this, this);
        pxPresenter.postPxList(mPage);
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
        return R.layout.activity_pxrecord;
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

    private void initRecyclerView() {
        mLRecyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one column lays the items out as a single list.
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mLRecyclerView.setLayoutManager(mGridLayoutManager);
        GridItemDecoration divider = new GridItemDecoration.Builder(
                mContext)
                .setHorizontal(R.dimen.divider_size)
                .setVertical(R.dimen.divider_size)
                .setColorResource(R.color.div_gray)
                .build();

        mLRecyclerView.addItemDecoration(divider);

        // The adapter reports taps to onItemClick, whose pos is used as an index into mAdapter.
        mAdapter = new PxRecordAdapter(mContext, mScreenWidth, this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        mLRecyclerView.setAdapter(lRecyclerViewAdapter);


        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting mPage makes the reply take the page-0 path in showPxSuccess, replacing
                // the list rather than appending to it.
                mPage = 0;
                pxPresenter.postPxList(mPage);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage is not changed here; showPxSuccess advances it only when a page arrives,
                // so a failed load asks for the same page again next time.
                pxPresenter.postPxList(mPage);
            }
        });
    }


    @Override
    public void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // The record's chapterid is passed under the key "id".
        bundle.putString("id", mAdapter.getItem(pos).chapterid);
        readyGo(PxRecordDetailActivity.class, bundle);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }


    @Override
    public void showPxSuccess(CommListEntry pxEntry) {
        if (pxEntry.commEntry.status == CommEntry.STATUS_SUCCESS && mLRecyclerView != null) {//1：成功
            // An empty page does not advance mPage and ends the list; an empty first page also
            // clears the old records.
            if (null == pxEntry.mList || pxEntry.mList.isEmpty()) {
                if (mPage == 0) {
                    mAdapter.setDataList(new ArrayList<CommListEntry>());
                }
                mLRecyclerView.setNoMore(true);
                return;
            }
            // For example, page 0 with PAGE_SIZE_INT items replaces the list, mPage becomes 1 and
            // more can load. Page 1 with fewer items is appended, mPage becomes 2 and the list is
            // marked as having no more.
            if (mPage == 0) {
                mAdapter.setDataList(pxEntry.mList);
            } else {
                mAdapter.addAll(pxEntry.mList);
            }
            mPage++;

            // A page shorter than PAGE_SIZE_INT is taken as the last. A full page leaves load more
            // open, so a list ending exactly on a page boundary needs one more request, which
            // comes back empty and takes the empty-page branch.
            if (pxEntry.mList.size() < BaseApi.PAGE_SIZE_INT) {
                mLRecyclerView.setNoMore(true);
            } else {
                mLRecyclerView.setNoMore(false);
            }
        } else {
            // On a failed status mPage is left as it was and the server's message is shown.
            showToast(pxEntry.commEntry.msg);
        }
    }

    @Override
    public void showPxDetailSuccess(PxDetailEntry pxDetailEntry) {

    }

    @Override
    public void showPxProgressSuccess(PxProgressEntry pxProgressEntry) {

    }


    @Override
    public void refreshOver() {
        // The null check covers a reply arriving after unbind. refreshComplete is given
        // PAGE_SIZE_INT, the same page size showPxSuccess compares against.
        if (mLRecyclerView != null) {
            mLRecyclerView.refreshComplete(BaseApi.PAGE_SIZE_INT);
        }
    }

}
