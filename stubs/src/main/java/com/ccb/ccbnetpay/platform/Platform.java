// Stand-in for the bank payment SDK (com.ccb.ccbnetpay), which no registry serves: a payment to start. No
// payment can be made here, so pay() always reports a failure: the bill stays unpaid.
package com.ccb.ccbnetpay.platform;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {
    private final CcbPayResultListener listener;

    protected Platform(CcbPayResultListener listener) {
        this.listener = listener;
    }

    public void pay() {
        if (listener != null) listener.onFailed("payment is not available");
    }

    public enum PayStyle {
        APP_OR_H5_PAY
    }
}
