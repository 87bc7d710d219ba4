/*
 * Lists the course chapters with the total, studied and remaining time, and decides whether a
 * tapped chapter may be opened. KclbPresenter fetches the list in initViewsAndEvents and again
 * each time the fragment becomes visible. showKclbSuccess fills the three counters, keeps the live
 * time string and records selectPos, the first chapter whose status is not "2". onItemClick then
 * checks the "ispass" value saved by GrzxFragment, the order rule and the remaining time before it
 * starts KclbDetailActivity with the chapter id.
 */
package com.zp.traffic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.KclbDetailEntry;
import com.zp.traffic.presenter.KclbPresenter;
import com.zp.traffic.ui.adapter.KclbAdapter;
import com.zp.traffic.ui.base.BaseFragment;
import com.zp.traffic.ui.kclb.KclbDetailActivity;
import com.zp.traffic.ui.view.IKclbView;
import com.zp.traffic.utils.FileUtil;
import com.zp.traffic.utils.MLog;

public class KclbFragment extends BaseFragment implements KclbAdapter.onItemClickListenter, IKclbView {
    @Bind(R.id.fragment_kclb_recyclerview)
    LRecyclerView mLRecyclerView;
    @Bind(R.id.kclb_alltime)
    TextView mAllTime;
    @Bind(R.id.kclb_studytime)
    TextView mStudyTime;
    @Bind(R.id.kclb_livetime)
    TextView mLiveTime;
    GridLayoutManager mGridLayoutManager;
    KclbAdapter mAdapter;
    KclbPresenter homePresenter;
    /**
     * livetime and mLiveTimeStr both hold entry.livetime from the last successful load, and both
     * stay null until then.
     */
    String livetime;
    String mLiveTimeStr;
    /**
     * Index of the first chapter whose stustatus is not "2". It starts at 0 and keeps its old
     * value if every chapter is "2".
     */
    int selectPos;


    @Override
    protected void onFirstUserVisible() {
        //只有第一次可见的时候才会执行
    }

    @Override
    protected void onUserVisible() {
        MLog.e("========onUserVisible========" + this);
        homePresenter.postKclbList();
    }


    @Override
    protected void onUserInvisible() {
        //可省
    }

    @Override
    protected void initViewsAndEvents() {
        MLog.e("========initViewsAndEvents========" + this);
        homePresenter = new KclbPresenter(this, mContext);
        initRecyclerView();
        homePresenter.postKclbList();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kclb;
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
        // One span gives a single-column list. Pull-to-refresh and load-more are turned off below
        // because each load replaces the whole list.
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mLRecyclerView.setLayoutManager(mGridLayoutManager);

        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.divider_size)
                .setVertical(R.dimen.divider_size)
                .setColorResource(R.color.div_gray)
                .build();

        mLRecyclerView.addItemDecoration(divider);

        mAdapter = new KclbAdapter(mContext, mScreenWidth, this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void onItemClick(int pos) {
        // Any exception is printed and the tap does nothing. One example is parseInt on a null or
        // non-numeric livetime before the first load.
        try {
            String ispass = FileUtil.getString(mContext, "ispass");
            if ("2".equals(ispass)) {
                Log.e("TAG", "onItemClick:>>>>>>> " + pos);
                // A chapter passes when it is at selectPos, already has status "2", or livetime is
                // 0. Example: statuses ["2","0","0"] give selectPos 1. Tapping 2 then shows the
                // order toast, while tapping 0 or 1 passes, and a livetime of "0" lets any chapter
                // through.
                if (selectPos == pos || "2".equals(mAdapter.getItem(pos).stustatus) || Integer.parseInt(livetime) == 0) {
                    // Even after the order check, a chapter with stustatus "0" is refused when the
                    // live time string is "0".
                    if ("0".equals(mLiveTimeStr) && "0".equals(mAdapter.getItem(pos).stustatus)) {
                        showToast("您当前没有学习名额，不能观看视频");
                    } else {
                        // With no live time string the tap is ignored without a toast; otherwise
                        // that string is passed along to KclbDetailActivity.
                        if (!TextUtils.isEmpty(mLiveTimeStr)) {
                            CommListEntry entry = mAdapter.getItem(pos);
                            Bundle bundle = new Bundle();
                            bundle.putString("chapterid", entry.chapterid);
                            bundle.putString("mLiveTimeStr", mLiveTimeStr);
                            readyGo(KclbDetailActivity.class, bundle);
                        }
                    }
                } else {
                    showToast("请按顺序学习所有视频");
                }
            } else {
                showToast("头像审核中，请耐心等待");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showKclbSuccess(CommListEntry entry) {
        // mLRecyclerView is null once the views are unbound. In that case, as with a failed
        // status, only the toast is shown.
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS && mLRecyclerView != null) {
            mAllTime.setText(entry.alltime);
            mStudyTime.setText(entry.studytime);
            mLiveTime.setText(entry.livetime);
            mLiveTimeStr = entry.livetime;
            livetime = entry.livetime;
            // For example, with statuses ["2","2","0","1"] the result is selectPos = 2.
            for (int i = 0; i < entry.mList.size(); i++) {
                if (!"2".equals((entry.mList.get(i).stustatus))) {
                    selectPos = i;
                    break;
                }
            }
            Log.e("TAG", "showKclbSuccess: >>>我刷新");
            mAdapter.setDataList(entry.mList);
        } else {
            showToast(entry.commEntry.msg);
        }
    }

    @Override
    public void showKclbDetailSuccess(KclbDetailEntry kclbDetailEntry) {

    }

    @Override
    public void showFinish(String comm) {

    }
}
