/*
 * Shows a paged, single-column list of entries fetched through XxzlPresenter, and opens a detail
 * screen when a row is tapped. initViewsAndEvents sets up the recycler, creates the presenter and
 * asks for page 0. Pull-to-refresh resets to page 0, and load-more asks for mPage. The presenter
 * answers through showXxzlSuccess, which replaces or appends rows and advances mPage, and through
 * refreshOver, which ends the loading state. A tap passes the row's chapterid and the XXZL flag to
 * CommDetailActivity.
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

public class XxzlFragment extends BaseFragment implements XxzlAdapter.onItemClickListenter,IXxzlView {

    @Bind(R.id.fragment_xxzl_recyclerview)
    LRecyclerView mLRecyclerView;

    GridLayoutManager mGridLayoutManager;

    XxzlAdapter mAdapter;

    XxzlPresenter mXxzlPresenter;

    /**
     * Index of the next page to request. It is 0 before the first reply and goes up by one after
     * each reply that carries rows.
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

        // The recycler and adapter are set up before the first request, so mAdapter exists when
        // showXxzlSuccess fills it.
        initRecyclerView();
        mXxzlPresenter = new XxzlPresenter(this, mContext);
        mPage = 0;
        mXxzlPresenter.postXxzlList(mPage);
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
        // 设置布局管理器
        mLRecyclerView.setHasFixedSize(true);

        // A span count of one gives a single column.
        mGridLayoutManager = new GridLayoutManager(mContext,1);
        mLRecyclerView.setLayoutManager(mGridLayoutManager);

        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.divider_size)
                .setVertical(R.dimen.divider_size)
                .setColorResource(R.color.div_gray)
                .build();
        mLRecyclerView.addItemDecoration(divider);

        mAdapter = new XxzlAdapter(mContext, mScreenWidth,this);
        // The recycler gets the wrapper, but rows are always read and written through mAdapter.
        final LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                mXxzlPresenter.postXxzlList(mPage);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage already points past the last loaded page, so after one full first page
                // this asks for page 1.
                mXxzlPresenter.postXxzlList(mPage);
            }
        });

    }

    @Override
    public void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // CommDetailActivity reads these two keys in getBundleExtras, and the XXZL flag makes it
        // request the detail through postXxzlDetail.
        bundle.putString("id",mAdapter.getItem(pos).chapterid);
        bundle.putString("flag", CommDetailActivity.XXZL);
        readyGo(CommDetailActivity.class, bundle);
    }



    @Override
    public void showXxzlSuccess(CommListEntry entry) {
        // Rows change only when the status is a success and the view is still bound. Otherwise the
        // else branch toasts entry.commEntry.msg, and this includes a successful reply that
        // arrives after unbind.
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS&&mLRecyclerView!=null) {
            if (entry.mList != null && !entry.mList.isEmpty()) {
                if (mPage == 0) {
                    mAdapter.setDataList(entry.mList);
                } else {
                    mAdapter.addAll(entry.mList);
                }
                // Example with a PAGE_SIZE_INT of 20: a first reply of 20 rows replaces the list,
                // sets mPage to 1 and keeps load-more on. A later reply of 7 rows appends, sets
                // mPage to 2 and turns load-more off.
                mPage++;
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
            showToast(entry.commEntry.msg);
        }
    }

    @Override
    public void showXxzlDetailSuccess(XxzlDetailEntry xxzlDetailEntry) {

    }

    @Override
    public void refreshOver() {
        if (mLRecyclerView != null) {
            // Ends LRecyclerView's loading state after a request. The null check skips this once
            // unbind has cleared the field.
            mLRecyclerView.refreshComplete(BaseApi.PAGE_SIZE_INT);
        }
    }

}
