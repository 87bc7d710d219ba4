/*
 * Loads course lists and course details and reports study progress for an IKclbView. Each post
 * method builds a parameter map and sends it through a CommInteractor with one of the three public
 * tag strings. The interactor was given this presenter as its listener, and onSuccess picks the
 * parser and view callback by comparing the tag it receives.
 */
package com.zp.traffic.presenter;

import android.content.Context;
import android.util.Log;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IKclbView;

import java.util.HashMap;
import java.util.Map;

public class KclbPresenter implements BaseLoadedListener<Object> {

    private Context mContext;
    private IKclbView mView;
    private CommInteractor mInteractor;
    public String postKcpxList = "postKcpxList";
    public String postKclbDetail = "postKclbDetail";
    public String postUpdateus = "postUpdateus";

    public KclbPresenter(IKclbView view, Context context) {
        mContext = context;
        mView = view;
        mInteractor = new CommInteractor(this);
    }

    /**
     * Sends an empty map and, unlike the detail call, opens no loading dialog before posting.
     */
    public void postKclbList() {
        Map<String, String> params = new HashMap<>();
        mInteractor.post(postKcpxList, BaseApi.URL_HOME_KCPX, params);
    }

    public void postKclbDetail(String chapterid) {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("chapterid", chapterid);

        mInteractor.post(postKclbDetail, BaseApi.URL_HOME_KCPX_DETAIL, params);
    }

    public void postUpdateus(String sectionid, String studytime,String edustatus) {
        Map<String, String> params = new HashMap<>();
        params.put("sectionid", sectionid);
        params.put("studytime", studytime);
        params.put("edustatus", edustatus);
        mInteractor.post(postUpdateus, BaseApi.URL_UPDATEUS, params);
    }

    /**
     * The dialog is hidden for every tag, including list and progress replies whose requests never
     * opened one. The progress reply is not parsed: String.valueOf turns it into text, giving
     * "null" for a null reply.
     */
    @Override
    public void onSuccess(String event_tag, Object data) {
        mView.hideLoadingDialog();
        Log.e("TAG", "onSuccess: ？？？？返回阐述");
        if (postKcpxList.equals(event_tag)) {
            mView.showKclbSuccess(JSonParamUtil.paramKclbList((String) data));
        } else if (postKclbDetail.equals(event_tag)) {
            mView.showKclbDetailSuccess(JSonParamUtil.paramKclbDetailList((String) data));
        } else if (postUpdateus.equals(event_tag)) {
            mView.showFinish(String.valueOf(data));
        }
    }

    @Override
    public void onException(String msg) {
        mView.hideLoadingDialog();
        mView.showToast(BaseApi.NETWORK_ERROR);
    }
}
