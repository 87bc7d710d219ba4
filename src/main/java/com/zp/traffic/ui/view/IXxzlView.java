/*
 * Screen contract receiving a CommListEntry list and an XxzlDetailEntry detail, plus a no-argument
 * refreshOver callback.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.XxzlDetailEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * XxzlView ui
 */
public interface IXxzlView extends BaseView {
    void showXxzlSuccess(CommListEntry xxzlEntry);
    void showXxzlDetailSuccess(XxzlDetailEntry xxzlDetailEntry);
    void refreshOver();

}
