/*
 * Main screen that shows one of six content fragments in a single container, chosen from an
 * animated menu overlay that the top-bar right icon toggles. Each load method sets the title,
 * closes the menu and, unless its entry is already selected, marks that entry as the only selected
 * one and swaps in a cached fragment, so the selected state also records what is on screen. At
 * start it shows the KclbFragment section, registers an update check and asks for storage read and
 * camera permission. A confirmed update stores its download URL in downResult, which initUpdate
 * and onRequestPermissionsResult read to start the download once a storage permission is granted.
 */
package com.zp.traffic.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.zp.traffic.R;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.fragment.GgzxFragment;
import com.zp.traffic.ui.fragment.GrzxFragment;
import com.zp.traffic.ui.fragment.KclbFragment;
import com.zp.traffic.ui.fragment.PxxqFragment;
import com.zp.traffic.ui.fragment.XwzxFragment;
import com.zp.traffic.ui.fragment.XxzlFragment;
import com.zp.traffic.ui.view.base.BaseView;

public class MainActivity extends BaseActivity implements BaseView {

    /**
     * The menu overlay; its visibility, GONE or VISIBLE, is the open or closed state that
     * showMenu, closeMenu and the top-bar toggle test.
     */
    @Bind(R.id.main_menu)
    View mMainMenu;
    @Bind(R.id.menu_kclb)
    TextView mMenuKcLb;
    @Bind(R.id.menu_xxzl)
    TextView mMenuXxzl;
    @Bind(R.id.menu_ggzx)
    TextView mMenuGgzx;
    @Bind(R.id.menu_xwzx)
    TextView mMenuXwzx;
    @Bind(R.id.menu_grzx)
    TextView mMenuGrzx;
    @Bind(R.id.menu_pxxq)
    TextView mMenuPxxq;
    /**
     * Loaded on first use by showMenu and closeMenu and reused on every later open or close.
     */
    Animation mAnimationShow, mAnimationClose;
    // 上次点击返回键时刻
    private static long DOUBLE_CLICK_TIME;
    // 下载地址
    private String downResult;
    /**
     * The request codes that onRequestPermissionsResult handles; this screen's requests use the
     * read code.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;

    //fragment
    GgzxFragment ggzxFragment;
    /**
     * Fragments are created on their first selection and kept in these fields, so returning to a
     * section shows the same instance rather than a new one.
     */
    GrzxFragment grzxFragment;
    KclbFragment mKclbFragment;
    PxxqFragment pxxqFragment;
    XwzxFragment xwzxFragment;
    XxzlFragment mXxzlFragment;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        // initTopBar is called before the top-bar views are used; loadKcLb then overwrites the
        // title set on the next line with its own and shows the KclbFragment section.
        initTopBar();
        mTopbarTitleTv.setText("培训课程");
        mTopbarRightIv.setImageResource(R.mipmap.topbar_main_right);
        mTopbarLeftIv.setVisibility(View.GONE);
        loadKcLb();
        checkUpdate();
        // The request covers camera along with storage read and uses the read code, so its result
        // lands in the read case of onRequestPermissionsResult; with no update confirmed yet,
        // downResult is still null and nothing downloads.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
        }
    }

    @OnClick({R.id.menu_kclb, R.id.menu_xwzx, R.id.menu_grzx, R.id.menu_ggzx, R.id.menu_pxxq, R.id.menu_xxzl, R.id.topbar_right_iv, R.id.main_menu})
    public void onclick(View v) {
        // Tapping the overlay itself closes the menu while the right icon toggles it; menu entries
        // load their section, and each load closes the menu as well.
        switch (v.getId()) {
            case R.id.topbar_right_iv: {
                if (mMainMenu.getVisibility() == View.GONE)
                    showMenu();
                else closeMenu();
            }
            break;
            case R.id.main_menu: {
                closeMenu();
            }
            break;
            case R.id.menu_kclb: {
                loadKcLb();
            }
            break;
            case R.id.menu_xwzx: {
                loadXwzx();
            }
            break;
            case R.id.menu_grzx: {
                loadGrzx();
            }
            break;
            case R.id.menu_pxxq: {
                loadPxxq();
            }
            break;
            case R.id.menu_xxzl: {
                loadXxzl();
            }
            break;
            case R.id.menu_ggzx: {
                loadGgzx();
            }
            break;
        }
    }

    /**
     * Does nothing when the menu is already visible, so a second call does not restart the
     * animation.
     */
    private void showMenu() {
        if (mMainMenu.getVisibility() == View.GONE) {
            if (mAnimationShow == null)
                mAnimationShow = AnimationUtils.loadAnimation(mContext, R.anim.right_in);
            mMainMenu.setAnimation(mAnimationShow);
            mAnimationShow.start();
            mMainMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of showMenu: does nothing unless the menu is visible, which lets every load
     * method call it even when the menu was never opened, as at startup.
     */
    private void closeMenu() {
        if (mMainMenu.getVisibility() == View.VISIBLE) {
            if (mAnimationClose == null)
                mAnimationClose = AnimationUtils.loadAnimation(mContext, R.anim.right_out);
            mMainMenu.setAnimation(mAnimationClose);
            mAnimationClose.start();
            mMainMenu.setVisibility(View.GONE);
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

    /*-------------------------------------------具体实现--------------------------------------------------*/
    private void loadKcLb() {
        // Every section works this way: the title is set and the menu closed on each call, but the
        // fragment swap happens only when this entry is not already selected, so re-tapping the
        // current section runs no transaction.
        mTopbarTitleTv.setText("课程列表");
        closeMenu();
        if (!mMenuKcLb.isSelected()) {
            mMenuKcLb.setSelected(true);
            mMenuXxzl.setSelected(false);
            mMenuGgzx.setSelected(false);
            mMenuXwzx.setSelected(false);
            mMenuGrzx.setSelected(false);
            mMenuPxxq.setSelected(false);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first call, made from initViewsAndEvents on an empty container, uses add; later
            // calls, like every other section, use replace, which removes whatever fragment the
            // container holds.
            if (mKclbFragment == null) {
                mKclbFragment = new KclbFragment();
                transaction.add(R.id.fragment_container, mKclbFragment, "KclbFragment");
            } else
                transaction.replace(R.id.fragment_container, mKclbFragment, "KclbFragment");
            transaction.commit();
        }
    }

    private void loadXxzl() {
        mTopbarTitleTv.setText("学习资料");
        closeMenu();
        // Example: with KclbFragment showing, tapping this entry selects it, clears the other
        // five, builds the fragment if its field is null and replaces the container content; a
        // second tap finds it selected and only resets the title and menu.
        if (!mMenuXxzl.isSelected()) {
            mMenuKcLb.setSelected(false);
            mMenuXxzl.setSelected(true);
            mMenuGgzx.setSelected(false);
            mMenuXwzx.setSelected(false);
            mMenuGrzx.setSelected(false);
            mMenuPxxq.setSelected(false);
            if (mXxzlFragment == null)
                mXxzlFragment = new XxzlFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, mXxzlFragment, "XxzlFragment");
            transaction.commit();
        }
    }

    private void loadGgzx() {
        mTopbarTitleTv.setText("公告中心");
        closeMenu();
        if (!mMenuGgzx.isSelected()) {
            mMenuKcLb.setSelected(false);
            mMenuXxzl.setSelected(false);
            mMenuGgzx.setSelected(true);
            mMenuXwzx.setSelected(false);
            mMenuGrzx.setSelected(false);
            mMenuPxxq.setSelected(false);
            if (ggzxFragment == null)
                ggzxFragment = new GgzxFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, ggzxFragment, "GgzxFragment");
            transaction.commit();
        }
    }

    private void loadXwzx() {
        mTopbarTitleTv.setText("新闻中心");
        closeMenu();
        if (!mMenuXwzx.isSelected()) {
            mMenuKcLb.setSelected(false);
            mMenuXxzl.setSelected(false);
            mMenuGgzx.setSelected(false);
            mMenuXwzx.setSelected(true);
            mMenuGrzx.setSelected(false);
            mMenuPxxq.setSelected(false);
            if (xwzxFragment == null)
                xwzxFragment = new XwzxFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, xwzxFragment, "XwzxFragment");
            transaction.commit();
        }
    }

    private void loadGrzx() {
        mTopbarTitleTv.setText("个人中心");
        closeMenu();
        if (!mMenuGrzx.isSelected()) {
            mMenuKcLb.setSelected(false);
            mMenuXxzl.setSelected(false);
            mMenuGgzx.setSelected(false);
            mMenuXwzx.setSelected(false);
            mMenuGrzx.setSelected(true);
            mMenuPxxq.setSelected(false);
            if (grzxFragment == null)
                grzxFragment = new GrzxFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, grzxFragment, "GrzxFragment");
            transaction.commit();
        }
    }

    private void loadPxxq() {
        mTopbarTitleTv.setText("培训详情");
        closeMenu();
        if (!mMenuPxxq.isSelected()) {
            mMenuKcLb.setSelected(false);
            mMenuXxzl.setSelected(false);
            mMenuGgzx.setSelected(false);
            mMenuXwzx.setSelected(false);
            mMenuGrzx.setSelected(false);
            mMenuPxxq.setSelected(true);
            if (pxxqFragment == null)
                pxxqFragment = new PxxqFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, pxxqFragment, "PxxqFragment");
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // b starts true, so the menu and back keys are both reported as handled and never reach
        // the superclass; only other keys go to super.onKeyDown.
        boolean b = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            b = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // DOUBLE_CLICK_TIME is static and starts at 0, so the first back press always shows
            // the toast. Example: a press at 10000 ms records that time; a press at 11500 ms is
            // 1500 ms later, not over 2000, and opens the home screen, while a press at 12500 ms
            // would toast again.
            if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                showToast("再次点击退出");
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                // The activity is not finished; the home intent only brings the launcher to the
                // front, leaving this task in the background.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } else
            b = super.onKeyDown(keyCode, event);
        return b;
    }

    private void initUpdate() {
        // From Android M on, storage read must be granted at run time; if it is missing, the
        // download waits for onRequestPermissionsResult, which starts it from downResult. Below M
        // the permission comes with installation, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // One request asks for both, since a second request made while the first is pending
                // is dropped; the result comes back under the read request code.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
            } else if (!TextUtils.isEmpty(downResult))
                UpdateManagerListener.startDownloadTask(this, downResult);
        } else {
            if (!TextUtils.isEmpty(downResult))
                UpdateManagerListener.startDownloadTask(this, downResult);
        }
    }

    private void checkUpdate() {
        // Registers with PgyUpdateManager, passing the string and a listener that is told whether
        // a newer version exists.
        PgyUpdateManager.register(this, "com.zp.traffic.FileProvider",
                new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {
                        // 将新版本信息封装到AppBean中
                        final AppBean appBean = getAppBeanFromString(result);
                        // The dialog only asks; nothing downloads unless the positive button is
                        // tapped, and a negative tap just dismisses, leaving downResult unchanged.
                        new MaterialDialog.Builder(MainActivity.this)
                                .content("发现新版本V" + appBean.getVersionName() + "，是否更新？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .positiveColor(getResources().getColor(R.color.color_text_blue))
                                .negativeColor(getResources().getColor(R.color.color_text_blue))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The URL must be stored before initUpdate runs, because
                                        // initUpdate and any later permission result read it from
                                        // downResult.
                                        downResult = appBean.getDownloadURL();
                                        initUpdate();
                                        dialog.dismiss();
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }

                });
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Exceptions thrown while handling the result are printed and otherwise ignored.
        try {
            switch (requestCode) {
                case REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS:
                break;
                case REQUEST_CODE_WRITE_EXTERNAL_STORAGE: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        }
                    }
                }
                break;
            // Codes this class did not issue go to the superclass and return before the download
            // loop.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
        // Any granted permission in the result starts the download when a URL is pending; the URL
        // is used up when its download starts, so one confirmed update is downloaded once.
        for (int i = 0; i < permissions.length; i++) {
            // Example: a result with read denied and write granted still starts the download,
            // since the loop checks each entry; with both granted, the second pass finds
            // downResult null and skips it.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(downResult)) {
                UpdateManagerListener.startDownloadTask(this, downResult);
                downResult = null;
            }
        }
        }catch (Exception e){e.printStackTrace();}
    }
}
