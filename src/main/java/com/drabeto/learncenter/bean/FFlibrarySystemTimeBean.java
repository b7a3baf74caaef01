/*
 * Holds one long value in a field named Result with a capital R; it defaults to 0.
 */
package com.drabeto.learncenter.bean;

public class FFlibrarySystemTimeBean {

    private long Result;

    public long getResult() {
        return Result;
    }
}
