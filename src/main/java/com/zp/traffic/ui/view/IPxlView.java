/*
 * Screen contract that receives a CommListEntry list, a PxDetailEntry and a PxProgressEntry
 * through separate callbacks, plus a no-argument refreshOver callback.
 */
package com.zp.traffic.ui.view;

import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.PxDetailEntry;
import com.zp.traffic.beans.PxProgressEntry;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * PxlView ui
 */
public interface IPxlView extends BaseView {
    void showPxSuccess(CommListEntry pxEntry);
    void showPxDetailSuccess(PxDetailEntry pxDetailEntry);
    void showPxProgressSuccess(PxProgressEntry pxProgressEntry);
    void refreshOver();


}
