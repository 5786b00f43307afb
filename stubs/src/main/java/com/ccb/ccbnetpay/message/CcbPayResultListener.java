// Stand-in for the bank payment SDK (com.ccb.ccbnetpay), which no registry serves: receives a payment's
// result map or its failure.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
