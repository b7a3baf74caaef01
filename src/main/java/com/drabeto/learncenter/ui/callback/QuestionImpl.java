/*
 * Click callback that passes both the clicked View and its integer position.
 */
package com.drabeto.learncenter.ui.callback;

import android.view.View;

public interface QuestionImpl {
    void onClickView(View v, int position);

}
