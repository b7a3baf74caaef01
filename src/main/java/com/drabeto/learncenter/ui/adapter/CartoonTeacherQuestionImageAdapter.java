/*
 * Binds image answer options for a question screen. Each row loads its picture from the item's
 * image URL, turns its root view on or off according to the screen's entry type, and picks a frame
 * background from the item's option status. A null status is written back into the item as
 * STATUS_DEFAULT before the status switch, so binding changes the bean itself.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

/**
 * Describe: 选择题界面的adapter
 */
public class CartoonTeacherQuestionImageAdapter extends CommonRecycleViewAdapter<CartoonMediaBean> {

    /**
     * Entry type given at construction; for each row it decides whether the root view is enabled.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;

    public CartoonTeacherQuestionImageAdapter(Context mContext, JumpIntentKey.QUESTION_ENTER_TYPE type, List<CartoonMediaBean> itemDatas) {
        super(mContext, R.layout.cartoon_teacher_question_image_item, itemDatas);
        this.type = type;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonMediaBean item, int position) {

        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgUrl());
        final View framLayout = customViewHold.getView(R.id.frame_layout);

        // Any entry type not listed here leaves the root view's enabled state as it already was.
        switch (type) {
            case DO_IT_AGAIN:
            case DO_WORK:
            case CONTINUE_WORK:
            case ERROR_KINDS:
                customViewHold.getRoorView().setEnabled(true);
                break;
            case WORK_REPORT:
                customViewHold.getRoorView().setEnabled(false);
                break;
            case NO_CLICK:
                customViewHold.getRoorView().setEnabled(false);
                break;
        }

        // The default is stored in the bean so the switch below never gets null, since switching
        // on a null enum throws a NullPointerException.
        if (item.getStatus() == null) {
          item.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }
        // A status other than these three leaves the frame's visibility and background unchanged.
        switch (item.getStatus()) {
            case STATUS_DEFAULT:
                framLayout.setVisibility(View.VISIBLE);
                framLayout.setBackgroundResource(R.mipmap.cartoon_image_choose);
                break;
            case STATUS_RIGHT:
                framLayout.setVisibility(View.VISIBLE);
                framLayout.setBackgroundResource(R.mipmap.cartoon_image_right);
                break;
            case STATUS_WRONG:
                framLayout.setVisibility(View.VISIBLE);
                framLayout.setBackgroundResource(R.mipmap.cartoon_image_wrong);
                break;
        }
    }
}
