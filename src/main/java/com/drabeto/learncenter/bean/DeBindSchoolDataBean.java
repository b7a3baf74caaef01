/*
 * Holds a single int deBindingResult, 0 until set; this class gives no meaning to any particular
 * value.
 */
package com.drabeto.learncenter.bean;

public class DeBindSchoolDataBean {

    private int deBindingResult;

    public int getDeBindingResult() {
        return deBindingResult;
    }

    public void setDeBindingResult(int deBindingResult) {
        this.deBindingResult = deBindingResult;
    }
}
