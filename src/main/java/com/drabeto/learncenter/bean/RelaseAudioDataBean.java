/*
 * Holds one string result, null unless set reflectively, since no setter exists.
 */
package com.drabeto.learncenter.bean;

public class RelaseAudioDataBean {

    private String result;

    public String getResult() {
        return result;
    }
}
