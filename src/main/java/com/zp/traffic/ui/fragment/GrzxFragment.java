/*
 * Shows the signed-in user's profile and sends taps on its rows to the screens that edit them. A
 * UserPresenter is created in initViewsAndEvents and asked for user info there, and again each
 * time the fragment becomes visible to the user. It answers through the IUserView callbacks, and
 * only showUserSuccess does anything here: it stores two values with FileUtil, loads the avatar
 * into both the header image and a blurred top banner, and fills the text rows. onclick reads the
 * current phone and email text back from those rows when it opens the input screen.
 */
package com.zp.traffic.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.zp.traffic.R;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.LoginEntry;
import com.zp.traffic.beans.UserEntry;
import com.zp.traffic.presenter.UserPresenter;
import com.zp.traffic.ui.base.BaseFragment;
import com.zp.traffic.ui.me.AuthActivity;
import com.zp.traffic.ui.me.AuthResultActivity;
import com.zp.traffic.ui.me.CommInputActivity;
import com.zp.traffic.ui.me.PwdActivity;
import com.zp.traffic.ui.me.SetActivity;
import com.zp.traffic.ui.view.IUserView;
import com.zp.traffic.utils.FileUtil;
import com.zp.traffic.utils.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.blurry.Blurry;

public class GrzxFragment extends BaseFragment implements IUserView {

    @Bind(R.id.header_iv)
    CircleImageView mHeaderIv;

    @Bind(R.id.grzx_nikename)
    TextView mNickNameTv;
    @Bind(R.id.grzx_realname)
    TextView mRealNameTv;
    @Bind(R.id.grzx_idcard)
    TextView mIdCardTv;
    @Bind(R.id.grzx_company)
    TextView mCompanyTv;
    @Bind(R.id.grzx_phone)
    TextView mPhoneTv;
    @Bind(R.id.grzx_email)
    TextView mEmailTv;
    @Bind(R.id.person_top_iv)
    ImageView mTopIv;
    /**
     * Created in initViewsAndEvents; onUserVisible relies on it already existing.
     */
    UserPresenter mUserPresenter;

    @Override
    protected void onFirstUserVisible() {
        //只有第一次可见的时候才会执行
    }

    @Override
    protected void onUserVisible() {
        // Asks for the profile again, so changes made on the screens opened from onclick show up
        // when the user comes back.
        mUserPresenter.postUserInfo();
    }

    @Override
    protected void onUserInvisible() {
        //可省
    }

    @Override
    protected void initViewsAndEvents() {
        mUserPresenter = new UserPresenter(this, mContext);
        mUserPresenter.postUserInfo();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_grzx;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {

    }

    /**
     * 判断是否需要事件分发，有些时候希望在前台的Fragment处理消息，过滤掉一些不需要Fragment处理的消息
     *
     * @return true 接收接收分发  false 拒绝接收分发
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @OnClick({R.id.header_iv, R.id.person_auth_ll, R.id.person_email_ll,
            R.id.person_phone_ll, R.id.person_pwd_ll, R.id.person_set_ll})
    public void onclick(View v) {
        // A Bundle is built for every click, but only the email and phone cases fill it and pass
        // it on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.header_iv:
                readyGo(AuthActivity.class);
                break;
            case R.id.person_auth_ll:
                readyGo(AuthResultActivity.class);
                break;
            case R.id.person_email_ll:
                bundle.putString("flag", CommInputActivity.FLAG_EMAIL);
                // The field's current text is passed under "input" as the starting value, and
                // "flag" tells CommInputActivity which field it edits.
                bundle.putString("input", mEmailTv.getText().toString());
                readyGo(CommInputActivity.class, bundle);
                break;
            case R.id.person_phone_ll:
                bundle.putString("flag", CommInputActivity.FLAG_PHONE);
                bundle.putString("input", mPhoneTv.getText().toString());
                readyGo(CommInputActivity.class, bundle);
                break;
            case R.id.person_pwd_ll:
                readyGo(PwdActivity.class);
                break;
            case R.id.person_set_ll:
                readyGo(SetActivity.class);
                break;
        }
    }


    @Override
    public void showLoginSuccess(LoginEntry loginEntry) {

    }

    @Override
    public void showUserSuccess(UserEntry userEntry) {
        // A failed status shows the server message instead. A null mTopIv means the views were
        // already unbound, and that case also falls through to the toast branch.
        if (userEntry.commEntry.status == CommEntry.STATUS_SUCCESS && mTopIv != null) {
            // KclbFragment reads "ispass" back and opens course videos only when it equals "2".
            FileUtil.saveString(mContext, "ispass", userEntry.ispass);
            FileUtil.saveString(mContext, "aboutus", userEntry.aboutus);
            if (!TextUtils.isEmpty(userEntry.headimg)) {
                // The same URL is loaded twice: once as a raw Bitmap so Blurry can draw a blurred
                // copy into mTopIv, and once straight into the round header image.
                GlideApp.with(mContext).asBitmap().load(userEntry.headimg).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Blurry needs a non-null bitmap to draw from, and mTopIv is null once the
                        // views were unbound before the bitmap arrived.
                        if (resource != null && mTopIv != null)
                            Blurry.with(mContext).from(resource).into(mTopIv);
                    }
                });

                GlideApp.with(mContext).load(userEntry.headimg).fitCenter().dontAnimate().into(mHeaderIv);
            } else {
                // With no image URL the header is emptied so an earlier avatar does not stay on
                // screen; mTopIv keeps whatever it already showed.
                mHeaderIv.setImageDrawable(null);
            }
            mRealNameTv.setText(userEntry.realname);
            mNickNameTv.setText(userEntry.username);
            mIdCardTv.setText(userEntry.idcard);
            mCompanyTv.setText(userEntry.cname);
            mPhoneTv.setText(userEntry.telephone);
            mEmailTv.setText(userEntry.email);
        } else {
            showToast(userEntry.commEntry.msg);
        }
    }

    @Override
    public void showUserUpdateSuccess(CommEntry commEntry) {

    }

    @Override
    public void showUserPwdSuccess(CommEntry commEntry) {

    }

}
