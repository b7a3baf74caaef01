/*
 * Holds the WeChat app ID and the string keys that the WeChat Pay code shares.
 */
package fancy.hyypaysdk.pay;

public class Constant {
    //Wechat appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String WXPAY_RESULT = "WX_PAY_RESULT";
    /**
     * 微信支付回调
     */
    public static final String WXPAY_CALLBACK_NAME = "WX_PAY";
}
