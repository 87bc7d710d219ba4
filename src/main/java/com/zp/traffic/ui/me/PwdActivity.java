/*
 * Lets the user change the password. initViewsAndEvents sets the title and creates a UserPresenter
 * with this activity as its view. onclick checks the three inputs and passes the old and new
 * passwords to postPwd, and the presenter reports back through showUserPwdSuccess. On a successful
 * change the login token is wiped, BaseAppManager is cleared and the login screen is opened; any
 * other status shows the server's message. The other IUserView callbacks and base-class hooks are
 * empty or return fixed values.
 */
package com.zp.traffic.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ggcy.obsessive.library.base.BaseAppManager;
import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.LoginEntry;
import com.zp.traffic.beans.UserEntry;
import com.zp.traffic.presenter.UserPresenter;
import com.zp.traffic.ui.LoginActivity;
import com.zp.traffic.ui.TfApplication;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IUserView;
import com.zp.traffic.utils.FileUtil;

/**
 * 密码设置
 */
public class PwdActivity extends BaseActivity implements IUserView {
    /**
     * Created in initViewsAndEvents and used by onclick to send the change request.
     */
    UserPresenter mUserPresenter;
    @Bind(R.id.old_et)
    EditText oldEt;
    @Bind(R.id.new_et)
    EditText newEt;
    @Bind(R.id.new2_et)
    EditText new2Et;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("修改密码");
        mUserPresenter = new UserPresenter(this,mContext);
    }


    /**
     * Checks run in order and stop at the first failure, each with its own toast. Old, new and
     * confirmation must be non-empty, then new must equal confirmation exactly. Nothing is
     * trimmed, so "abc" and "abc " count as different.
     */
    @OnClick(R.id.pwd_ok)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.pwd_ok:
                final String oldStr = oldEt.getText().toString();
                final String newStr = newEt.getText().toString();
                String new2Str = new2Et.getText().toString();

                if (TextUtils.isEmpty(oldStr)) {
                    showToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newStr)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(new2Str)) {
                    showToast("请确认密码");
                    return;
                }

                if(!newStr.equals(new2Str)){
                    showToast("两次输入的密码不同");
                    return;
                }
                // Only the old and new values are sent; the confirmation is used just for the
                // local match.
                mUserPresenter.postPwd(oldStr,newStr);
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

    @Override
    public void showLoginSuccess(LoginEntry loginEntry) {

    }

    @Override
    public void showUserSuccess(UserEntry userEntry) {

    }

    @Override
    public void showUserUpdateSuccess(CommEntry commEntry) {

    }



    @Override
    public void showUserPwdSuccess(CommEntry commEntry) {
        // Because of the mTopbarTitleTv null check, a success that arrives after the title view is
        // gone falls to the else branch and shows commEntry.msg instead.
        if (commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {//1：成功
            showToast("修改成功，请重新登录");
            // Both the in-memory TfApplication.TOKEN and the saved "token" string are reset, so
            // neither copy keeps the old token, before the stack is cleared and the login screen
            // opened.
            TfApplication.TOKEN = null;
            FileUtil.saveString(TfApplication.getAppContext(), "token",
                    "");
            BaseAppManager.getInstance().clear();
            readyGo(LoginActivity.class);
        }
        else {
            showToast(commEntry.msg);
        }


    }



}
