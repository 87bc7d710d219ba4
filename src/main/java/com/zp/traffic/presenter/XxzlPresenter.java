/*
 * Loads three kinds of content lists and their details for an IXxzlView, with one list request and
 * one detail request for each kind. Every method posts a parameter map with its own tag through a
 * CommInteractor that was given this presenter as its listener. onSuccess picks the parser by tag,
 * but it sends all three list results to showXxzlSuccess and all three detail results to
 * showXxzlDetailSuccess.
 */
package com.zp.traffic.presenter;

import android.content.Context;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IXxzlView;

import java.util.HashMap;
import java.util.Map;

public class XxzlPresenter implements BaseLoadedListener<Object> {

    private Context mContext;
    private IXxzlView mView;
    private CommInteractor mInteractor;
    public String postXxzlList = "postXxzlList";
    public String postXxzlDetail = "postXxzlDetail";
    public String postGgzxList = "postGgzxList";
    public String postGgzxDetail = "postGgzxDetail";
    public String postXwzxList = "postXwzxList";
    public String postXwzxDetail = "postXwzxDetail";

    public XxzlPresenter(IXxzlView view, Context context) {
        mContext = context;
        mView = view;
        mInteractor = new CommInteractor(this);
    }

    /**
     * List requests send the page number as text, so page 1 becomes "1", along with
     * BaseApi.PAGE_SIZE as rows, and they open no loading dialog; detail requests do open one.
     */
    public void postXxzlList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", BaseApi.PAGE_SIZE);
        mInteractor.post(postXxzlList, BaseApi.URL_XXZL_LIST, params);
    }

    /**
     * The id is sent under the key safeid; the other two detail calls use boardid and newsid.
     */
    public void postXxzlDetail(String safeid)
    {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("safeid", safeid);
        mInteractor.post(postXxzlDetail, BaseApi.URL_XXZL_DETAIL, params);
    }

    public void postGgzxList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", BaseApi.PAGE_SIZE);
        mInteractor.post(postGgzxList, BaseApi.URL_GGZX_LIST, params);
    }

    public void postGgzxDetail(String boardid)
    {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("boardid", boardid);
        mInteractor.post(postGgzxDetail, BaseApi.URL_GGZX_DETAIL, params);
    }

    public void postXwzxList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", BaseApi.PAGE_SIZE);
        mInteractor.post(postXwzxList, BaseApi.URL_NEW_LIST, params);
    }

    public void postXwzxDetail(String newsid)
    {
        mView.showLoadingDialog(BaseApi.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("newsid", newsid);
        mInteractor.post(postXwzxDetail, BaseApi.URL_NEW_DETAIL, params);
    }

    /**
     * The dialog and the view's refresh state are both cleared before any tag is checked, so even
     * an unmatched tag clears them.
     */
    @Override
    public void onSuccess(String event_tag, Object data) {
        mView.hideLoadingDialog();
        mView.refreshOver();
        if (postXxzlList.equals(event_tag)) {
            mView.showXxzlSuccess(JSonParamUtil.paramXxzlList((String) data));
        } else if (postXxzlDetail.equals(event_tag)) {
            mView.showXxzlDetailSuccess(JSonParamUtil.paramXxzlDetailList((String) data));
        }else if (postGgzxList.equals(event_tag)) {
            mView.showXxzlSuccess(JSonParamUtil.paramGgzxList((String) data));
        } else if (postGgzxDetail.equals(event_tag)) {
            mView.showXxzlDetailSuccess(JSonParamUtil.paramGgzxDetail((String) data));
        }else if (postXwzxList.equals(event_tag)) {
            mView.showXxzlSuccess(JSonParamUtil.paramNewList((String) data));
        } else if (postXwzxDetail.equals(event_tag)) {
            mView.showXxzlDetailSuccess(JSonParamUtil.paramNewsDetail((String) data));
        }
    }

    /**
     * All six requests share this failure path: the view's refresh state ends, the dialog closes,
     * and a generic network error toast is shown, with msg unused.
     */
    @Override
    public void onException(String msg) {
        mView.refreshOver();
        mView.hideLoadingDialog();
        mView.showToast(BaseApi.NETWORK_ERROR);
    }
}
