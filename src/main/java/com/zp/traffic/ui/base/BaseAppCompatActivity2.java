package com.zp.traffic.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ggcy.obsessive.library.base.BaseAppManager;
import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;

/**
 * Base of every screen: sets the layout, binds its views, records the screen so that a logout can
 * close it, and hands the hooks below to the screen.
 */
public abstract class BaseAppCompatActivity2 extends AppCompatActivity {

    /**
     * Transition of a screen that overrides its pending transition; no screen does.
     */
    public enum TransitionMode {
    }

    protected Context mContext;
    protected int mScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Pixel width read once at creation.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Kept in BaseAppManager until onDestroy removes it.
        BaseAppManager.getInstance().addActivity(this);
        // Extras are read before setContentView and initViewsAndEvents, so both can use them;
        // without extras, getBundleExtras never runs and its fields stay unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // Bound after setContentView, so the @Bind fields are set when initViewsAndEvents runs.
        ButterKnife.bind(this);
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        // A subclass's onDestroy, like BaseActivity's, runs before this, while views are still
        // bound.
        super.onDestroy();
        ButterKnife.unbind(this);
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Called with the intent's extras, only when it has some. */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void onPubEvent(EventCenter eventCenter);

    protected abstract void initViewsAndEvents();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean isApplyKitKatTranslucency();
}
