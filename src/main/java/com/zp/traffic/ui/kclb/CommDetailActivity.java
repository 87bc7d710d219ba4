/*
 * Shows one detail entry as HTML in a WebView. The id and flag extras choose the request:
 * initViewsAndEvents calls the XxzlPresenter detail method that matches the flag. The reply comes
 * back through showXxzlDetailSuccess, which loads the content and sets the title. The list and
 * refresh callbacks of IXxzlView are left empty here.
 */
package com.zp.traffic.ui.kclb;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.XxzlDetailEntry;
import com.zp.traffic.presenter.XxzlPresenter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IXxzlView;

public class CommDetailActivity extends BaseActivity implements IXxzlView {

    /**
     * Values that other screens put under the "flag" extra. They are compared with equals, not by
     * reference.
     */
    public static String XXZL = "XXZL";
    public static String GGZX = "GGZX";
    public static String NEWS = "NEWS";

    XxzlPresenter mXxzlPresenter;

    String mId;
    String mFlag;

    @Bind(R.id.de_web)
    WebView mWeb;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both keys are read as strings, and a key that is absent leaves its field null.
        mId = extras.getString("id");
        mFlag = extras.getString("flag");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commdetail;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mXxzlPresenter = new XxzlPresenter(this,mContext);
        // The constant is the receiver of equals, so a null or unknown flag sends no request and
        // the page stays blank.
        if (XXZL.equals(mFlag)) {
            mXxzlPresenter.postXxzlDetail(mId);
        } else if (GGZX.equals(mFlag)) {
            mXxzlPresenter.postGgzxDetail(mId);
        } else if (NEWS.equals(mFlag)) {
            mXxzlPresenter.postXwzxDetail(mId);
        }
    }

    private void initWeb(XxzlDetailEntry en) {
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        // The style block is appended after the content, and it scales every image to the page
        // width while keeping its proportions.
        String style = "<style> img{width:100%; height:auto} </style>";
        style = en.content + style;
        // With a null base URL, relative links in the content have no page to resolve against.
        mWeb.loadDataWithBaseURL(null, style, "text/html", "utf-8", null);
        // The title comes from the entry, so it appears only once the content has arrived.
        mTopbarTitleTv.setText(en.title);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
    public void showXxzlSuccess(CommListEntry xxzlEntry) {

    }

    @Override
    public void showXxzlDetailSuccess(XxzlDetailEntry entry) {
        // Only a status of 1 loads content. Any other status shows the server message instead.
        // The null check on mWeb drops a reply that arrives after the views were unbound.
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS) {
            if (mWeb != null)
                initWeb(entry);
        } else {
            showToast(entry.commEntry.msg);
        }
    }

    @Override
    public void refreshOver() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
