// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk: it needs the Alipay app on a phone): a
// billing stand-in that answers unpaid (resultStatus 6001) unless a test's own call set it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payments succeed (true) or stay unpaid (false). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Opens nothing and ignores isShowPayLoading, unlike the SDK, which starts an Alipay payment
     * screen.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid && orderInfo != null && !orderInfo.isEmpty()) {
            result.put("resultStatus", "9000");
            result.put("memo", "paid");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "unpaid");
            result.put("result", "");
        }
        return result;
    }
}
