/*
 * Wraps one CartoonTurnipBillBoardBean under the result field; it is null until setResult runs.
 */
package com.drabeto.learncenter.bean;

public class CartoonTurnipResultBean {

    private CartoonTurnipBillBoardBean result;

    public CartoonTurnipBillBoardBean getResult() {
        return result;
    }

    public void setResult(CartoonTurnipBillBoardBean result) {
        this.result = result;
    }

}
