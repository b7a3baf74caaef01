/*
 * Wraps a list of CartoonClassItemBean results; the getter returns the stored list itself, or null
 * if never set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonClassListBean {

    private List<CartoonClassItemBean> result;

    public List<CartoonClassItemBean> getResult() {
        return result;
    }

    public void setResult(List<CartoonClassItemBean> result) {
        this.result = result;
    }
}
