package com.drabeto.learncenter.ui.fragment;

/**
 * Declares three string submit-state codes and three callback methods: one action and two string
 * getters.
 */
public interface FMCallBack {

    String NO_DO_SUBMMIT = "0";
    String DO_SUBMMIT = "1";
    String PRE_DO_SUBMMIT = "2";

    void fmCallBack();
    String fmCallBackValue();
    String fmCallBackName();
}
