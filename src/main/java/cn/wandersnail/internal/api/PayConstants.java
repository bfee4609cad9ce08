/*
 * Constants shared by implementers: five channel slot labels in Chinese (email, WeChat, Douyin,
 * Baidu, Weibo), channel and gateway names, numeric states 0 to 4, and order state strings. The
 * numeric states carry no meaning in this file beyond their values.
 */
package cn.wandersnail.internal.api;

public interface PayConstants {
    String CHANNEL_SLOT_1 = "邮箱";
    String CHANNEL_SLOT_2 = "微信";
    String CHANNEL_SLOT_3 = "抖音";
    String CHANNEL_SLOT_4 = "百度";
    String CHANNEL_SLOT_5 = "微博";

    String QQ_CHANNEL = "QQ";
    String ALIPAY_CHANNEL = "ALIPAY";
    String WXPAY_CHANNEL = "WXPAY";

    String YUNGOUOS_WXPAY = "YunGouOS-WXPAY";
    String YUNGOUOS_ALIPAY = "YunGouOS-ALIPAY";
    String XUNHUPAY_ALIPAY = "XunhuPay-ALIPAY";

    int STATE_ZERO = 0;
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
    
    String CDKEY_PAY = "CDKEYPAY";
    // 未付款
    String UNPAID_STATE = "UNPAID";
    // 支付成功
    String SUCCESS_STATE = "SUCCESS";
    // 已退款
    String REFUNDED_STATE = "REFUNDED";
    // 支付关闭
    String CLOSED_STATE = "CLOSED";

    String NOT_EXIST_STATE = "NOT_EXIST";

    String UNKNOWN_VALUE = "UNKNOWN";
}
