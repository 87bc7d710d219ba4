/*
 * Fetches the user's check result through AuthPresenter when the screen opens, then shows the head
 * image, the reason and a status icon. initViewsAndEvents sets a fixed title and sends
 * postGetCheck. The reply arrives in showAuthInfoSuccess, which fills the three bound views.
 */
package com.zp.traffic.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.beans.AuthInfoEntry;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.presenter.AuthPresenter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IAuthView;
import com.zp.traffic.utils.glide.GlideApp;
import com.zy.uview.CustomImageView;

public class AuthResultActivity extends BaseActivity implements IAuthView {

    AuthPresenter authPresenter;

    @Bind(R.id.header_iv)
    CustomImageView mHeadIv;
    @Bind(R.id.reson_tv)
    TextView mReasonTv;
    @Bind(R.id.ispass_iv)
    ImageView mIsPassIv;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_authresult;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("人像审核");
        // The activity is passed twice, as the view that receives replies and as the context.
        authPresenter = new AuthPresenter(this, this);
        authPresenter.postGetCheck();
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
    public void showAuthInfoSuccess(AuthInfoEntry authInfoEntry) {
        // mTopbarTitleTv serves as the sign that the views are still bound. A failed status or a
        // late reply changes nothing and shows no message.
        if (authInfoEntry.commEntry.status == CommEntry.STATUS_SUCCESS&&mTopbarTitleTv!=null) {
            // A reason that is empty or the literal text "null" leaves only the label, so that
            // placeholder is never printed.
            if(TextUtils.isEmpty(authInfoEntry.reason)||"null".equals(authInfoEntry.reason)){
                mReasonTv.setText("审核详情：");
            }else{
                mReasonTv.setText("审核详情：" + authInfoEntry.reason);
            }
            GlideApp.with(mContext).load(authInfoEntry.headimg).into(mHeadIv);
            // The ispass codes "0", "1" and "2" each pick one icon. Any other value, including
            // null, keeps the image from the layout.
            if ("0".equals(authInfoEntry.ispass)) {
                mIsPassIv.setImageResource(R.mipmap.auth_03);
            } else if ("1".equals(authInfoEntry.ispass)) {
                mIsPassIv.setImageResource(R.mipmap.auth_04);
            } else if ("2".equals(authInfoEntry.ispass)) {
                mIsPassIv.setImageResource(R.mipmap.auth_02);
            }
        }
    }

}
