/*
 * Uploads an image file and passes the server's reply, already typed as a CommEntry, to an
 * IUpLoadImgView. Both upload methods send through an UpLoadImgInteractor that was given this
 * presenter as its listener, and both use the upLoadImg tag.
 */
package com.zp.traffic.presenter;

import android.content.Context;

import com.zp.traffic.api.BaseApi;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.interactor.UpLoadImgInteractor;
import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.view.IUpLoadImgView;

import java.io.File;

public class UpLoadImgPresenter implements BaseLoadedListener<Object> {
    private IUpLoadImgView mView;
    private Context mContext;
    public String upLoadImg = "upLoadImg";
    public String upLoadAvatar = "uploadavatar";
    public String upLoadPhotoImg = "upLoadPhotoImg";
    private UpLoadImgInteractor interactor;

    public UpLoadImgPresenter(IUpLoadImgView view, Context context) {
        mView = view;
        mContext = context;
        interactor = new UpLoadImgInteractor(this);
    }

    /**
     * Replies tagged upLoadImg are passed on without hiding the loading dialog; the other two
     * branches hide it first.
     */
    @Override
    public void onSuccess(String event_tag, Object data) {
        if (upLoadImg.equals(event_tag)) {
            mView.upLoadImgSuccess((CommEntry) data);
        } else if (upLoadAvatar.equals(event_tag)) {
            mView.hideLoadingDialog();
            mView.upLoadImgSuccess((CommEntry) data);
        } else if (upLoadPhotoImg.equals(event_tag)) {
            mView.hideLoadingDialog();
            mView.upLoadImgSuccess((CommEntry) data);
        }
    }

    /**
     * Any failure closes the dialog and calls upLoadImgFail; msg is not used.
     */
    @Override
    public void onException(String msg) {
        mView.hideLoadingDialog();
        mView.upLoadImgFail();

    }

    /**
     * Passes null for the section id and uses a different endpoint from uploadavatarAuth.
     */
    public void uploadavatar(File file) {
        interactor.upLoadFile(upLoadImg, BaseApi.URL_CHECKIMG, file, null);
    }

    public void uploadavatarAuth(File file, String sectionid) {
        interactor.upLoadFile(upLoadImg, BaseApi.URL_UPCHECK, file, sectionid);
    }

}
