/*
 * Binds one text answer option per row of a cartoon question. For each row it decides from the
 * entry type whether the row can be tapped, and from the option's status which background it
 * shows. The entry type is fixed at construction and applies to every row; the status lives on
 * each CartoonTextsBean and is read on every bind. Taps are not handled here: the row's position
 * goes to the AlbumImpl listener, so whatever changes the statuses must rebind the rows for new
 * backgrounds to appear.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonQuestionTextOptionAdapter extends CommonRecycleViewAdapter<CartoonTextsBean> {
    /**
     * Entry type shared by all rows. It decides the enabled state and, for STATUS_RIGHT, which
     * background is used.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;
    List<CartoonTextsBean> itemDatas;
    private AlbumImpl listener;

    public CartoonQuestionTextOptionAdapter(Context mContext, JumpIntentKey.QUESTION_ENTER_TYPE type, List<CartoonTextsBean> itemDatas) {
        super(mContext, R.layout.cartoon_question_option_text_item, itemDatas);
        this.type = type;
        this.itemDatas = itemDatas;
    }

    public void setListener(AlbumImpl listener){
        this.listener = listener;
    }


    public void bindView(CustomViewHold customViewHold, CartoonTextsBean item, final int position) {
        TextView option_text = (TextView) customViewHold.getView(R.id.option_text);
        FrameLayout frame_bg = (FrameLayout) customViewHold.getView(R.id.frame_bg);
        // An empty or null value leaves the TextView's text as it already was.
        if (!TextUtils.isEmpty(item.getValue())) {
            option_text.setText(item.getValue());
        }

        // Entry types not listed in this switch leave the row's enabled state untouched.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
            case DO_IT_AGAIN:
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                customViewHold.getRoorView().setEnabled(true);
                break;
            case WORK_REPORT:
            case NO_CLICK:
            case TEACHER_WORK_PREVIEW:
                customViewHold.getRoorView().setEnabled(false);
                break;

        }

        // A missing status is written back into the bean as STATUS_DEFAULT. The item in the shared
        // list changes, and the switch below never sees null.
        if (item.getStatus() == null) {
            item.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }
        switch (item.getStatus()) {
            case STATUS_DEFAULT:
                // Both branches set the same background; only STATUS_RIGHT gives
                // TEACHER_WORK_PREVIEW a different one.
                switch (type) {
                    case TEACHER_WORK_PREVIEW:
                        frame_bg.setBackgroundResource(R.mipmap.quetion_option_text);
                        break;
                    default:
                        frame_bg.setBackgroundResource(R.mipmap.quetion_option_text);
                        break;
                }

                break;
            case STATUS_CHOOSE:
                frame_bg.setBackgroundResource(R.mipmap.question_option_text_selected);
                break;
            case STATUS_RIGHT:
                switch (type) {
                    case TEACHER_WORK_PREVIEW:
                        frame_bg.setBackgroundResource(R.drawable.teacher_work_preview_option_right_item);
                        break;
                    default:
                        frame_bg.setBackgroundResource(R.mipmap.cartoon_sentence_right);
                        break;
                }

                break;
            case STATUS_WRONG:
                frame_bg.setBackgroundResource(R.mipmap.cartoon_sentence_wrong);
                break;
        }

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap is dropped; with one, the listener receives only
                // the position bound here.
                if(listener != null){
                    listener.onClick(position);
                }
            }
        });
    }
}
