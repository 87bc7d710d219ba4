/*
 * Asks the server for an auth check and hands the parsed result to an IAuthView. postGetCheck
 * shows a loading dialog and posts through a CommInteractor that was given this presenter as its
 * listener, and the reply comes back to onSuccess or onException, which both close the dialog
 * first.
 */
package com.zp.traffic.presenter;

import android.content.Context;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IAuthView;

import java.util.HashMap;
import java.util.Map;

public class AuthPresenter implements BaseLoadedListener<Object> {

    private Context mContext;
    private IAuthView mView;
    private CommInteractor mInteractor;
    /**
     * Tag sent with the request; onSuccess only parses a reply whose tag equals this value.
     */
    public String postGetCheck = "postGetCheck";

    public AuthPresenter(IAuthView view, Context context) {
        mContext = context;
        mView = view;
        mInteractor = new CommInteractor(this);
    }

    public void postGetCheck() {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        mInteractor.post(postGetCheck, BaseApi.URL_GETCHECK, params);
    }

    @Override
    public void onSuccess(String event_tag, Object data) {
        mView.hideLoadingDialog();
        if (postGetCheck.equals(event_tag)) {
            mView.showAuthInfoSuccess(JSonParamUtil.paramAuthInfo((String) data));
        }
    }

    @Override
    public void onException(String msg) {
        mView.hideLoadingDialog();
        mView.showToast(BaseApi.NETWORK_ERROR);
    }
}
