/*
 * Reads the url and title from the intent extras, which the base delivers before the layout is
 * set. It then sets the top bar title and loads the url in the page's WebView, and uses no events,
 * network hooks, custom transition or translucency.
 */
package com.zp.traffic.ui.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;

/**
 * Shows the page at the BUNDLE_KEY_URL extra, with BUNDLE_KEY_TITLE in the top bar.
 */
public class BaseWebViewActivity extends BaseActivity {

    String mUrl;
    String mTitle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only called when the intent has extras; without them both fields stay null.
        mUrl = extras.getString("BUNDLE_KEY_URL");
        mTitle = extras.getString("BUNDLE_KEY_TITLE");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText(mTitle);
        WebView webView = findViewById(R.id.webview);
        // Links open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is loaded once, when the screen is made.
        webView.loadUrl(mUrl);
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
