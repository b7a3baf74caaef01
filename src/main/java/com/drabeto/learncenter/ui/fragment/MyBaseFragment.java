package com.drabeto.learncenter.ui.fragment;

/**
 * Base of the one-question-per-page fragments: the host drives them through FMCallBack.
 */
public abstract class MyBaseFragment extends BaseFragment {
}
