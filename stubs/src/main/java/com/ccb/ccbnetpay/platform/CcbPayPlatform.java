// Stand-in for the bank payment SDK (com.ccb.ccbnetpay), which no registry serves: builds a payment from
// the caller's Activity, listener, order parameters and pay style.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {
    private CcbPayPlatform(CcbPayResultListener listener) {
        super(listener);
    }

    public static class Builder {
        private CcbPayResultListener listener;

        /** The Activity, order parameters and pay style are taken and not used: nothing is paid. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            return this;
        }

        public Builder setPayStyle(Platform.PayStyle payStyle) {
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(listener);
        }
    }
}
