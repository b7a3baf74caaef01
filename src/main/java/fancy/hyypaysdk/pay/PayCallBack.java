/*
 * Reports how a payment ended: success, failure with a message, or cancellation.
 */
package fancy.hyypaysdk.pay;

public interface PayCallBack {
    void paySuccess();

    void payFaild(String msg);

    void payCancle();
}
