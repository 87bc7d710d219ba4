/*
 * Screen contract with one callback per result: a LoginEntry, a UserEntry, and separate CommEntry
 * callbacks for the user-update and password results.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.LoginEntry;
import com.zp.traffic.beans.UserEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * UserView ui
 */
public interface IUserView extends BaseView {
    void showLoginSuccess(LoginEntry userLoginEntry);

    void showUserSuccess(UserEntry userEntry);

    void showUserUpdateSuccess(CommEntry commEntry);

    void showUserPwdSuccess(CommEntry commEntry);
}
