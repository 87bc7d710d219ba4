/*
 * Screen contract for receiving an AuthInfoEntry, on top of BaseView's loading and toast methods.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.AuthInfoEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * AuthView ui
 */
public interface IAuthView extends BaseView {
    void showAuthInfoSuccess(AuthInfoEntry authInfoEntry);

}
