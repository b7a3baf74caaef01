/*
 * Mutable state for one fill-in-the-blank slot: its id, the entered value, an option value, a
 * status from the JumpIntentKey.OPTION_STATUS enum, and a position index. Every field has a
 * setter, so callers can update the slot while it is shown.
 */
package com.drabeto.learncenter.bean;

import com.drabeto.learncenter.common.JumpIntentKey;

public class CartoonFillBlankBean {

    private String id;
    private String value;
    private String optionValue;
    private JumpIntentKey.OPTION_STATUS status;
    /**
     * Defaults to 0, so an index that was never set looks the same as the first position.
     */
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public JumpIntentKey.OPTION_STATUS getStatus() {
        return status;
    }

    public void setStatus(JumpIntentKey.OPTION_STATUS status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
