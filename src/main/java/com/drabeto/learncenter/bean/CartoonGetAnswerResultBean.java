/*
 * Wraps one CartoonGetHomeAnswerBean as its result, which stays null until the setter is called.
 */
package com.drabeto.learncenter.bean;

public class CartoonGetAnswerResultBean {

    private CartoonGetHomeAnswerBean result;

    public CartoonGetHomeAnswerBean getResult() {
        return result;
    }

    public void setResult(CartoonGetHomeAnswerBean result) {
        this.result = result;
    }
}
