/*
 * Shows a paged, pull-to-refresh list of CommListEntry items in a single-column LRecyclerView and
 * opens CommDetailActivity for a tapped row. initViewsAndEvents builds the list and asks
 * XxzlPresenter for page 0. Refresh resets mPage to 0, and load-more requests the page mPage
 * points to. Replies come back through showXxzlSuccess, which replaces rows on page 0 and appends
 * otherwise, advances mPage and sets the no-more state. refreshOver ends the refresh indicator.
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

public class GgzxFragment extends BaseFragment implements XxzlAdapter.onItemClickListenter, IXxzlView {
    @Bind(R.id.fragment_xxzl_recyclerview)
    LRecyclerView mLRecyclerView;

    XxzlAdapter mAdapter;
    GridLayoutManager mGridLayoutManager;

    XxzlPresenter mXxzlPresenter;

    /**
     * Index of the next page to request; starts at 0 and goes up by one only after a non-empty
     * page arrives.
     */
    int mPage;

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
        // The list and mAdapter must exist before the first request, because showXxzlSuccess
        // writes into mAdapter.
        initRecyclerView();
        mXxzlPresenter = new XxzlPresenter(this, mContext);
        mPage =  0;
        mXxzlPresenter.postGgzxList(mPage);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xxzl;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void initRecyclerView() {
        mLRecyclerView.setHasFixedSize(true);
        // Span count 1 makes the grid a single-column list; the decoration draws divider_size gaps
        // in div_gray.
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mLRecyclerView.setLayoutManager(mGridLayoutManager);
        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.divider_size)
                .setVertical(R.dimen.divider_size)
                .setColorResource(R.color.div_gray)
                .build();
        mLRecyclerView.addItemDecoration(divider);
        mAdapter = new XxzlAdapter(mContext, mScreenWidth, this);
        // Wrapped so LRecyclerView can add its refresh and load-more rows; positions reported by
        // mAdapter index its own data list.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the reply replace the rows instead of appending to them.
                mPage = 0;
                mXxzlPresenter.postGgzxList(mPage);

            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page mPage without changing it; if the reply is empty or fails, mPage
                // stays and the next load-more asks for the same page again.
                mXxzlPresenter.postGgzxList(mPage);

            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // pos indexes mAdapter's data, so getItem(pos) is the tapped entry; its chapterid and the
        // GGZX flag go to CommDetailActivity.
        bundle.putString("id", mAdapter.getItem(pos).chapterid);
        bundle.putString("flag", CommDetailActivity.GGZX);
        readyGo(CommDetailActivity.class,bundle);
    }

    @Override
    public void showXxzlSuccess(CommListEntry entry) {
        // Both the status and the view must hold; a successful reply that arrives after
        // mLRecyclerView was cleared falls to the else branch and shows msg as a toast.
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS && mLRecyclerView != null) {
            // An empty or null list leaves mPage unchanged.
            if (entry.mList != null && !entry.mList.isEmpty()) {
                if (mPage == 0) {
                    mAdapter.setDataList(entry.mList);
                } else {
                    mAdapter.addAll(entry.mList);
                }
                mPage ++;
                // A short page ends paging: if PAGE_SIZE_INT were 10, a reply of 7 rows turns
                // load-more off, while exactly 10 keeps it on.
                if (entry.mList.size() < BaseApi.PAGE_SIZE_INT) {
                    mLRecyclerView.setNoMore(true);
                } else {
                    mLRecyclerView.setNoMore(false);
                }
            } else {
                // An empty page ends the list; an empty first page also clears the old rows.
                if (mPage == 0) {
                    mAdapter.setDataList(new ArrayList<CommListEntry>());
                }
                mLRecyclerView.setNoMore(true);
            }
        } else {
            // Reached on a failed status and also on a success that arrives once the view is gone.
            showToast(entry.commEntry.msg);
        }
    }

    @Override
    public void showXxzlDetailSuccess(XxzlDetailEntry xxzlDetailEntry) {

    }

    @Override
    public void refreshOver() {
        if (mLRecyclerView != null) {
            // Guarded because the view may already be unbound when the request finishes.
            mLRecyclerView.refreshComplete(BaseApi.PAGE_SIZE_INT);
        }
    }
}
