/*
 * Screen contract with a success callback carrying a CommEntry result and a failure callback
 * without arguments.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * UpLoadImgView ui
 */
public interface IUpLoadImgView extends BaseView {
    void upLoadImgSuccess(CommEntry commEntry);

    void upLoadImgFail();
}
