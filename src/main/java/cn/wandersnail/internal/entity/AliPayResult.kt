/*
 * Reads the three Alipay result keys from the raw map. A null map or a missing key gives an empty
 * string, never null.
 */
package cn.wandersnail.internal.entity

/**
 * 支付宝支付结果，由支付接口返回的map（resultStatus、result、memo）解析而来
 */
class AliPayResult(rawResult: Map<String, String>?) {
    /**
     * 结果码，如"9000"表示支付成功，"6001"表示用户取消
     */
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
