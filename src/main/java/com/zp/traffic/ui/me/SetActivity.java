/*
 * Settings screen whose behaviour all sits in onclick, dispatched on the clicked view's id. The
 * choices are a switch whose state is a boolean saved under "isSupport4g", a logout on pwd_ok, an
 * about page opened in BaseWebViewActivity, and a cache clear. initViewsAndEvents sets the title
 * and draws the switch from the saved value. Each toggle writes the saved value and sets the image
 * together, so the two stay in step.
 */
package com.zp.traffic.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ggcy.obsessive.library.base.BaseAppManager;
import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.ui.LoginActivity;
import com.zp.traffic.ui.TfApplication;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.base.BaseWebViewActivity;
import com.zp.traffic.ui.view.base.BaseView;
import com.zp.traffic.utils.FileUtil;
import com.zp.traffic.utils.glide.GlideApp;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements BaseView {

    /**
     * Bound by SetActivity$$ViewBinder; its image mirrors the saved "isSupport4g" flag.
     */
    @Bind(R.id.set_4g_iv)
    ImageView mSet4GIv;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("设置");


        // The saved flag is the only state; the screen keeps no copy of it in a field.
        if(FileUtil.getBoolean(mContext, "isSupport4g")) {
            mSet4GIv.setImageResource(R.mipmap.set_swich_open);
        }
        else {
            mSet4GIv.setImageResource(R.mipmap.set_swich_off);
        }


    }


    @OnClick({R.id.pwd_ok, R.id.set_about, R.id.set_clear, R.id.set_4g_iv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.set_4g_iv:
                // Each click reads the current saved value, writes its opposite and sets the
                // matching image.
                if (FileUtil.getBoolean(mContext, "isSupport4g")) {
                    FileUtil.saveBoolean(mContext, "isSupport4g", false);
                    mSet4GIv.setImageResource(R.mipmap.set_swich_off);
                }
                else {
                    FileUtil.saveBoolean(mContext, "isSupport4g", true);
                    mSet4GIv.setImageResource(R.mipmap.set_swich_open);
                }
                break;
            case R.id.pwd_ok:
                // Logs out the same way a successful password change does: clears the in-memory
                // and saved token, clears BaseAppManager and opens the login screen.
                TfApplication.TOKEN = null;
                FileUtil.saveString(TfApplication.getAppContext(), "token",
                        "");
                BaseAppManager.getInstance().clear();
                readyGo(LoginActivity.class);
                break;
            case R.id.set_about:
                Bundle bundle1 = new Bundle();
                bundle1.putString("BUNDLE_KEY_TITLE", "关于我们");
                // The about URL is the string saved under "aboutus"; it and the title are passed
                // under the BUNDLE_KEY_URL and BUNDLE_KEY_TITLE keys.
                bundle1.putString("BUNDLE_KEY_URL", FileUtil.getString(mContext, "aboutus"));

                readyGo(BaseWebViewActivity.class, bundle1);
                break;
            case R.id.set_clear:
                // The app's cache is Glide's: its memory cache is cleared here, and its disk cache
                // off the main thread, as Glide requires.
                GlideApp.get(mContext).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.get(mContext).clearDiskCache();
                    }
                }).start();
                // The toast appears as soon as the thread starts, without waiting for the disk
                // clear to finish.
                showToast("缓存清理成功");
                break;
        }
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
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }



}
