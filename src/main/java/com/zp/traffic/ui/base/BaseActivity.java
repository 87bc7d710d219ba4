/*
 * Gives screens a shared top bar whose left icon closes the screen, a single reusable progress
 * dialog and short toasts, which together serve the BaseView calls that presenters make.
 */
package com.zp.traffic.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zp.traffic.R;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * Adds the top bar and the BaseView calls. The top bar fields are null once the screen is
 * destroyed, which the screens test before touching their views.
 */
public abstract class BaseActivity extends BaseAppCompatActivity2 implements BaseView {

    protected TextView mTopbarTitleTv;
    protected ImageView mTopbarLeftIv;
    protected ImageView mTopbarRightIv;

    private MaterialDialog mLoadingDialog;

    /**
     * Needs the layout to be set, so call it from initViewsAndEvents, which the base runs after
     * setContentView.
     */
    protected void initTopBar() {
        mTopbarTitleTv = findViewById(R.id.topbar_title_tv);
        mTopbarLeftIv = findViewById(R.id.topbar_left_iv);
        mTopbarRightIv = findViewById(R.id.topbar_right_iv);
        mTopbarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showLoadingDialog(String text) {
        // The dialog is built once; later calls only change its text before showing it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this).content(text).progress(true, 0).build();
        } else {
            mLoadingDialog.setContent(text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen goes away; the call does nothing if no dialog was made or it
        // is already hidden.
        hideLoadingDialog();
        mTopbarTitleTv = null;
        mTopbarLeftIv = null;
        mTopbarRightIv = null;
        super.onDestroy();
    }
}
