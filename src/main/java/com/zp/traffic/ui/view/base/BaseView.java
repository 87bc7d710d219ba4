/*
 * Base contract that each screen interface extends, covering loading-dialog show and hide and
 * toasts.
 */
package com.zp.traffic.ui.view.base;

/**
 * Ui层基本的方法 View
 */
public interface BaseView {
    void showLoadingDialog(String text);

    void hideLoadingDialog();

    void showToast(String msg);

}
