/*
 * Handles login, loading and updating the user's profile, and changing the password for an
 * IUserView. Each request method fills a parameter map and posts it with its own tag through a
 * CommInteractor that was given this presenter as its listener. onSuccess parses the string reply
 * by tag and calls the matching view method. Login is the only call checked locally before it is
 * sent.
 */
package com.zp.traffic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IUserView;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter implements BaseLoadedListener<Object> {

    /**
     * The login tag's value is "tag", not its field name, and onSuccess matches against this
     * value.
     */
    public String tagLogin = "tag";
    public String postUserInfo = "postUserInfo";
    public String postUserInfoUpdate = "postUserInfoUpdate";
    public String postPwd = "postPwd";
    private Context mContext;
    private IUserView mView;
    private CommInteractor mInteractor;

    public UserPresenter(IUserView view, Context context) {
        mContext = context;
        mView = view;
        mInteractor = new CommInteractor(this);
    }

    public void postLogin(String user, String pwd) {
        if (validateUserInfo(user, pwd)) {
            mView.showLoadingDialog(BaseApi.LOADING);
            Map<String, String> params = new HashMap<>();
            params.put("username", user);
            params.put("password", pwd);
            mInteractor.post(tagLogin, BaseApi.URL_LOGIN, params);
        }
    }

    /**
     * Sends no parameters and opens no loading dialog, though onSuccess still hides it.
     */
    public void postUserInfo() {
        Map<String, String> params = new HashMap<>();
        mInteractor.post(postUserInfo, BaseApi.URL_USER_PERSONINFO, params);
    }

    /**
     * Blank fields are left out of the map, so passing only an email sends just the email; if both
     * are empty, an empty map is still posted.
     */
    public void postUserInfoUpdate(String telephone, String email) {
        Map<String, String> params = new HashMap<>();
        mView.showLoadingDialog(BaseApi.LOADING);
        if (!TextUtils.isEmpty(telephone)) {
            params.put("telephone", telephone);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        mInteractor.post(postUserInfoUpdate, BaseApi.URL_USER_PERSONINFOUPD, params);
    }

    public void postPwd(String opassword, String npassword) {
        Map<String, String> params = new HashMap<>();
        mView.showLoadingDialog(BaseApi.LOADING);
        params.put("opassword", opassword);
        params.put("npassword", npassword);
        mInteractor.post(postPwd, BaseApi.URL_USER_FORGET, params);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Only the first failing check shows a toast: with
     * both fields empty, only the username message appears and false is returned.
     */
    private boolean validateUserInfo(String user, String pwd) {
        boolean is = false;
        if (TextUtils.isEmpty(user)) {
            mView.showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            mView.showToast("密码不能为空");
        } else {
            is = true;
        }
        return is;
    }


    /**
     * Update and password replies are both parsed with paramComm.
     */
    @Override
    public void onSuccess(String event_tag, Object data) {
        mView.hideLoadingDialog();
        if (tagLogin.equals(event_tag)) {
            mView.showLoginSuccess(JSonParamUtil.paramLogin((String) data));
        } else if (postUserInfo.equals(event_tag)) {
            mView.showUserSuccess(JSonParamUtil.paramUser((String) data));
        } else if (postUserInfoUpdate.equals(event_tag)) {
            mView.showUserUpdateSuccess(JSonParamUtil.paramComm((String) data));
        } else if (postPwd.equals(event_tag)) {
            mView.showUserPwdSuccess(JSonParamUtil.paramComm((String) data));
        }


    }

    @Override
    public void onException(String msg) {
        mView.hideLoadingDialog();
        mView.showToast(BaseApi.NETWORK_ERROR);
    }
}
