/*
 * Wraps a single CartoonFinishWorkBean result, null until set, with a plain getter and setter.
 */
package com.drabeto.learncenter.bean;

public class CartoonFinishResultBean {

    private CartoonFinishWorkBean result;

    public CartoonFinishWorkBean getResult() {
        return result;
    }

    public void setResult(CartoonFinishWorkBean result) {
        this.result = result;
    }

}
