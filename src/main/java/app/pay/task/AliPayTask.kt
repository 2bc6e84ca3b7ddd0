/*
 * payV2 blocks until the payment flow ends, so it runs on its own thread. With a null activity
 * nothing runs, and the result is only logged, never returned.
 */
package app.pay.task

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付：在后台线程调起支付，结果回到主线程记录
 */
class AliPayTask(private val activity: Activity?) {

    fun execute(orderInfo: String) {
        val act = activity ?: return
        Thread {
            val result = PayTask(act).payV2(orderInfo, true)
            act.runOnUiThread {
                Log.i("AliPayTask", "resultStatus=${result["resultStatus"]} memo=${result["memo"]}")
            }
        }.start()
    }
}
