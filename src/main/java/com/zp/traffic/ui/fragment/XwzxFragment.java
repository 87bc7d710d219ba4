/*
 * Shows a paged news list with pull-to-refresh and load-more, and opens a tapped item in
 * CommDetailActivity. mPage is the next page to request: initViewsAndEvents and onRefresh reset it
 * to 0, onLoadMore reuses it, and showXxzlSuccess advances it after each non-empty page.
 * XxzlPresenter answers through showXxzlSuccess with the rows, and through refreshOver to end the
 * refresh indicator.
 */
package com.zp.traffic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zp.traffic.R;
import com.zp.traffic.api.BaseApi;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.XxzlDetailEntry;
import com.zp.traffic.presenter.XxzlPresenter;
import com.zp.traffic.ui.adapter.XxzlAdapter;
import com.zp.traffic.ui.base.BaseFragment;
import com.zp.traffic.ui.kclb.CommDetailActivity;
import com.zp.traffic.ui.view.IXxzlView;

import java.util.ArrayList;

public class XwzxFragment extends BaseFragment implements XxzlAdapter.onItemClickListenter, IXxzlView {
    @Bind(R.id.fragment_xxzl_recyclerview)
    LRecyclerView mLRecyclerView;
    GridLayoutManager mGridLayoutManager;
    XxzlAdapter mAdapter;
    XxzlPresenter mXxzlPresenter;
    /**
     * Only showXxzlSuccess increments it, so a failed or empty load leaves the next load-more
     * asking for the same page.
     */
    int mPage;

    @Override
    protected void onFirstUserVisible() {
        //只有第一次可见的时候才会执行
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        //可省
    }

    @Override
    protected void initViewsAndEvents() {
        // The list is set up before the presenter exists, which works because the refresh and
        // load-more listeners read mXxzlPresenter only when they fire.
        initRecyclerView();
        mXxzlPresenter = new XxzlPresenter(this, mContext);
        mPage = 0;
        mXxzlPresenter.postXwzxList(mPage);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xxzl;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    /**
     * 判断是否需要事件分发，有些时候希望在前台的Fragment处理消息，过滤掉一些不需要Fragment处理的消息
     *
     * @return true 接收接收分发  false 拒绝接收分发
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void initRecyclerView() {
        mLRecyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mLRecyclerView.setLayoutManager(mGridLayoutManager);

        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.divider_size)
                .setVertical(R.dimen.divider_size)
                .setColorResource(R.color.div_gray)
                .build();

        mLRecyclerView.addItemDecoration(divider);
        mAdapter = new XxzlAdapter(mContext, mScreenWidth, this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes showXxzlSuccess replace the rows instead of appending to them.
                mPage = 0;
                mXxzlPresenter.postXwzxList(mPage);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mXxzlPresenter.postXwzxList(mPage);
            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        CommListEntry commListEntry = mAdapter.getItem(pos);
        Bundle bundle = new Bundle();
        // The item's chapterid is sent under "id", with flag set to CommDetailActivity.NEWS.
        bundle.putString("id", commListEntry.chapterid);
        bundle.putString("flag", CommDetailActivity.NEWS);
        readyGo(CommDetailActivity.class, bundle);
    }

    @Override
    public void showXxzlSuccess(CommListEntry entry) {
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS && mLRecyclerView != null) {
            // An empty page leaves mPage unchanged and ends the list; an empty first page also
            // clears the old rows.
            if (entry.mList == null || entry.mList.isEmpty()) {
                if (mPage == 0) {
                    mAdapter.setDataList(new ArrayList<CommListEntry>());
                }
                mLRecyclerView.setNoMore(true);
                return;
            }
            // Example, if PAGE_SIZE_INT were 10: a first page of 10 rows replaces the list, mPage
            // becomes 1 and load-more stays on. A second page of 4 rows is then appended, mPage
            // becomes 2 and the list is marked as ended.
            if (mPage == 0) {
                mAdapter.setDataList(entry.mList);
            } else {
                mAdapter.addAll(entry.mList);
            }
            mPage++;

            // A page shorter than PAGE_SIZE_INT is taken as the last one. A full page turns
            // load-more back on, which a refresh needs after the list has ended earlier.
            if (entry.mList.size() < BaseApi.PAGE_SIZE_INT) {
                mLRecyclerView.setNoMore(true);
            } else {
                mLRecyclerView.setNoMore(false);
            }

        } else {
            showToast(entry.commEntry.msg);
        }
    }

    @Override
    public void showXxzlDetailSuccess(XxzlDetailEntry xxzlDetailEntry) {

    }

    @Override
    public void refreshOver() {
        // The presenter may call back after the views are unbound, when mLRecyclerView is null.
        if (mLRecyclerView != null) {
            mLRecyclerView.refreshComplete(BaseApi.PAGE_SIZE_INT);
        }
    }
}
