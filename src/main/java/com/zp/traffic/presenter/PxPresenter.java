/*
 * Fetches paged training lists, a training detail and overall progress for an IPxlView. Each
 * request opens a loading dialog, then posts a parameter map with a tag through a CommInteractor
 * that was given this presenter as its listener. Replies return to onSuccess or onException, and
 * both end the view's refresh state and close the dialog before acting.
 */
package com.zp.traffic.presenter;

import android.content.Context;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IPxlView;

import java.util.HashMap;
import java.util.Map;

public class PxPresenter implements BaseLoadedListener<Object> {

    private Context mContext;
    private IPxlView mView;
    private CommInteractor mInteractor;
    public String postPxList = "postPxList";
    public String postPxDetailList = "postPxDetailList";
    public String postPxProgress = "postPxProgress";

    public PxPresenter(IPxlView view, Context context) {
        mContext = context;
        mView = view;
        mInteractor = new CommInteractor(this);
    }


    /**
     * The page number is turned into text by concatenation, so page 3 is sent as "3", with the row
     * count taken from BaseApi.PAGE_SIZE.
     */
    public void postPxList(int page) {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", BaseApi.PAGE_SIZE);
        mInteractor.post(postPxList, BaseApi.URL_PX_LIST, params);
    }


    public void postPxDetailList(String usid) {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("usid", usid);
        mInteractor.post(postPxDetailList, BaseApi.URL_PX_DETAIL, params);
    }


    public void postPxProgress() {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        mInteractor.post(postPxProgress, BaseApi.URL_PX_PROGRESS, params);
    }

    /**
     * The reply is cast to String and handed to the parser that matches the tag; an unknown tag
     * only clears the dialog and the refresh state.
     */
    @Override
    public void onSuccess(String event_tag, Object data) {
        mView.hideLoadingDialog();
        mView.refreshOver();
        if (postPxList.equals(event_tag)) {
            mView.showPxSuccess(JSonParamUtil.paramPxList((String) data));
        } else if (postPxProgress.equals(event_tag)) {
            mView.showPxProgressSuccess(JSonParamUtil.paramPxProgress((String) data));
        } else if (postPxDetailList.equals(event_tag)) {
            mView.showPxDetailSuccess(JSonParamUtil.paramPxDetail((String) data));
        }
    }

    /**
     * msg is ignored, so every failure shows the same network error toast.
     */
    @Override
    public void onException(String msg) {
        mView.refreshOver();
        mView.hideLoadingDialog();
        mView.showToast(BaseApi.NETWORK_ERROR);
    }
}
