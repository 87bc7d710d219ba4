/*
 * Screen contract with callbacks for a finish message string, a CommListEntry list result and a
 * KclbDetailEntry detail result.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.KclbDetailEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * KclbView ui
 */
public interface IKclbView extends BaseView {
    void showFinish(String str);
    void showKclbSuccess(CommListEntry kclbEntry);
    void showKclbDetailSuccess(KclbDetailEntry kclbDetailEntry);

}
