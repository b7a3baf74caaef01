package com.drabeto.learncenter.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment抽象基类
 */
public abstract class BaseFragment extends Fragment implements FMCallBack {
}
