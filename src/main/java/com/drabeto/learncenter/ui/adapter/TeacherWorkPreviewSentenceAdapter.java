/*
 * Shows the sentences of a fill-in-the-blank question as rows whose look follows each item's
 * status. The entry type given at construction decides whether rows react to touch. Hidden items
 * render as blank transparent cells, and for the rest the status picks a white background or a
 * right or wrong image.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class TeacherWorkPreviewSentenceAdapter extends CommonRecycleViewAdapter<CartoonTextsBean> {

    JumpIntentKey.QUESTION_ENTER_TYPE type;

    public TeacherWorkPreviewSentenceAdapter(Context mContext, List<CartoonTextsBean> itemDatas, JumpIntentKey.QUESTION_ENTER_TYPE type) {
        super(mContext, R.layout.fill_blank_sentence_item, itemDatas);
        this.type = type;
    }

    @Override
    public void bindView(final CustomViewHold customViewHold, final CartoonTextsBean item, int position) {
        TextView sentenceText = (TextView) customViewHold.getView(R.id.sentence_text);

        // The enabled state is set on every bind so a recycled row does not keep it from an
        // earlier bind; WORK_REPORT and NO_CLICK make rows inert. A null type would make this
        // switch throw NullPointerException.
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

        // Writes STATUS_DEFAULT back into the bean, so the item itself changes; without this the
        // status switch below would throw on null.
        if (item.getStatus() == null) {
            item.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }

        // Any nonzero value hides the sentence, and the status is then ignored.
        if (item.isHidden() != 0) {
            sentenceText.setText("");
            customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            switch (item.getStatus()) {
                // Default and chosen sentences look the same; only RIGHT and WRONG replace the
                // background with an image.
                case STATUS_DEFAULT:
                    customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    break;
                case STATUS_CHOOSE:
                    customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    break;
                case STATUS_RIGHT:
                    customViewHold.getRoorView().setBackgroundResource(R.mipmap.cartoon_word_long_right);
                    break;
                case STATUS_WRONG:
                    customViewHold.getRoorView().setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                    break;
            }
            sentenceText.setText(item.getValue());
        }
    }

}
