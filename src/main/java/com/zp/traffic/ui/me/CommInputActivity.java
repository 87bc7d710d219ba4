/*
 * Lets the user edit either a phone number or an email address and send it through UserPresenter.
 * The flag extra chooses the mode: initViewsAndEvents sets the title, label, icon and input type
 * for that mode and fills in the old value. The confirm click sends the typed text in the matching
 * argument of postUserInfoUpdate, and showUserUpdateSuccess closes the screen on success. The
 * other IUserView callbacks are left empty.
 */
package com.zp.traffic.ui.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.zp.traffic.ui.view.IUserView;

public class CommInputActivity extends BaseActivity implements IUserView {

    public static String FLAG_PHONE = "phone";
    public static String FLAG_EMAIL = "email";

    String mFlag;
    /**
     * Old value passed in the "input" extra. It is used only to fill the field at start.
     */
    String mInput;


    @Bind(R.id.comminput_name)
    TextView mName;
    @Bind(R.id.input_et)
    EditText mInputEt;


    UserPresenter mUserPresenter;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getString("flag");
        mInput = extras.getString("input");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comminput;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        if (FLAG_PHONE.equals(mFlag)) {
            mTopbarTitleTv.setText("修改手机号");
            mName.setText("手机号：");
            Drawable icon = getResources().getDrawable(R.mipmap.person_04);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this step the icon would not show.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            mName.setCompoundDrawables(icon, null, null, null);

            // Only the phone mode changes the input type. The email mode keeps the type set in the
            // layout.
            mInputEt.setInputType(InputType.TYPE_CLASS_PHONE);

        } else if (FLAG_EMAIL.equals(mFlag)) {
            mTopbarTitleTv.setText("修改邮箱");
            mName.setText("邮箱：");
            Drawable icon = getResources().getDrawable(R.mipmap.person_05);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            mName.setCompoundDrawables(icon, null, null, null);
        }

        // An empty or absent input leaves the field as the layout set it.
        if (!TextUtils.isEmpty(mInput)) {
            mInputEt.setText(mInput);
        }
        mUserPresenter = new UserPresenter(this, mContext);
    }


    @OnClick({R.id.pwd_ok})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.pwd_ok:
                String input = mInputEt.getText().toString();
                // Phone mode sends the text as the first argument and email mode as the second,
                // with the other one null. Any other flag sends nothing, and the text is sent as
                // typed, even when empty.
                if (FLAG_PHONE.equals(mFlag)) {
                    mUserPresenter.postUserInfoUpdate(input, null);
                } else if (FLAG_EMAIL.equals(mFlag)) {
                    mUserPresenter.postUserInfoUpdate(null, input);
                }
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
    public void showUserSuccess(UserEntry entry) {

    }

    @Override
    public void showUserUpdateSuccess(CommEntry entry) {
        // Only a success with the top bar still bound shows the confirmation and closes the
        // screen. In every other case the else branch toasts entry.msg.
        if (entry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {
            showToast("修改成功");
            finish();
        } else {
            showToast(entry.msg);
        }
    }

    @Override
    public void showUserPwdSuccess(CommEntry entry) {

    }
}
