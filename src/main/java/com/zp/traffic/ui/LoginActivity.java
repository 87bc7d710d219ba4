/*
 * Login screen that sends the typed user name and password to a UserPresenter and, through the
 * IUserView callbacks, stores the returned session values and moves on. The user field is
 * prefilled from the value saved under "phone", which every login tap overwrites. On a successful
 * reply the screen goes to AuthActivity when no head image came back, otherwise to MainActivity.
 */
package com.zp.traffic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.LoginEntry;
import com.zp.traffic.beans.UserEntry;
import com.zp.traffic.presenter.UserPresenter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.me.AuthActivity;
import com.zp.traffic.ui.view.IUserView;
import com.zp.traffic.utils.FileUtil;

public class LoginActivity extends BaseActivity implements IUserView {

    UserPresenter mLoginPresenter;
    @Bind(R.id.login_user)
    EditText mUserEt;
    @Bind(R.id.login_pwd)
    EditText mPwdEt;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity serves as both the context and the view callback, so the login result comes
        // back to showLoginSuccess.
        mLoginPresenter = new UserPresenter(this, this);
        String phone = FileUtil.getString(mContext, "phone");
        if (!TextUtils.isEmpty(phone))
            mUserEt.setText(phone);
    }

    @OnClick(R.id.login_ok)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.login_ok:
                mLoginPresenter.postLogin(mUserEt.getText().toString(), mPwdEt.getText().toString());
                // Saved whatever the login result turns out to be, so a rejected name is still
                // prefilled on the next visit.
                FileUtil.saveString(mContext, "phone", mUserEt.getText().toString());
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
        // When the status is not success, or mUserEt is null because the views were unbound, the
        // else branch shows the server message as a toast instead.
        if (loginEntry.commEntry.status == CommEntry.STATUS_SUCCESS && mUserEt != null) {
            FileUtil.saveString(mContext, "token", loginEntry.token);
            FileUtil.saveString(mContext, "userId", loginEntry.userId);
            FileUtil.saveString(mContext, "ispass", loginEntry.ispass);
            // The head image is stored under the key "avactor"; any reader must use that exact
            // spelling.
            FileUtil.saveString(mContext, "avactor", loginEntry.headimg);
            TfApplication.TOKEN = loginEntry.token;
            // An empty head image sends the user to AuthActivity with the go-main flag and closes
            // this screen; otherwise MainActivity opens without finish being called here.
            if (TextUtils.isEmpty(loginEntry.headimg)) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", AuthActivity.FLAG_GO_MAIN);
                readyGo(AuthActivity.class, bundle);
                finish();
            } else
                readyGo(MainActivity.class);
        } else
            showToast(loginEntry.commEntry.msg);
    }

    @Override
    public void showUserSuccess(UserEntry entry) {

    }

    @Override
    public void showUserUpdateSuccess(CommEntry entry) {

    }

    @Override
    public void showUserPwdSuccess(CommEntry entry) {

    }
}
