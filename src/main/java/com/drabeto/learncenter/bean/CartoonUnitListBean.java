/*
 * Wraps a list of CartoonUnitBean entries under result; the list is null until setResult runs.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonUnitListBean {

    private List<CartoonUnitBean> result;

    public List<CartoonUnitBean> getResult() {
        return result;
    }

    public void setResult(List<CartoonUnitBean> result) {
        this.result = result;
    }

}
