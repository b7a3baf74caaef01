/*
 * Carries one int binding result, which defaults to 0 when never set.
 */
package com.drabeto.learncenter.bean;

public class BindResultDataBean {

    private int bindingResult;

    public int getBindingResult() {
        return bindingResult;
    }

    public void setBindingResult(int bindingResult) {
        this.bindingResult = bindingResult;
    }
}
