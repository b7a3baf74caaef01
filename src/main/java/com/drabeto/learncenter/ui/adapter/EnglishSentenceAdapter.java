/*
 * Binds sentence fragments for a fill-in-the-blank question. Each row's root is enabled or
 * disabled by entry type, and a null status is written back into the bean as STATUS_DEFAULT. A
 * visible item shows its text with a background chosen by status. A hidden item shows no text on a
 * transparent background. Taps on any row, hidden or not, go to an optional ClickListener with the
 * bean and position.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

/**
 * Describe: 英文句子的adapter
 */

public class EnglishSentenceAdapter extends CommonRecycleViewAdapter<CartoonTextsBean> {
    /**
     * Optional, set through setListener; while it is null, taps are ignored.
     */
    ClickListener listener;
    JumpIntentKey.QUESTION_ENTER_TYPE type;

    public EnglishSentenceAdapter(Context mContext, List<CartoonTextsBean> itemDatas, JumpIntentKey.QUESTION_ENTER_TYPE type) {
        super(mContext, R.layout.fill_blank_sentence_item, itemDatas);
        this.type = type;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonTextsBean item, final int position) {

        TextView sentenceText = (TextView) customViewHold.getView(R.id.sentence_text);

        // Any entry type not listed here leaves the root's enabled state as it was.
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

        // Stored in the bean so the status switch below never gets null.
        if (item.getStatus() == null) {
            item.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }

        // Only 0 shows the fragment. Any other value blanks the text and makes the background
        // transparent, whatever the status.
        if (item.isHidden() == 0) {
            switch (item.getStatus()) {
                // Default and choose use the same highlight colour; a status not listed leaves the
                // background as it was.
                case STATUS_DEFAULT:

                    customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.cartoon_text_slected));
                    break;
                case STATUS_CHOOSE:
                    customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.cartoon_text_slected));
                    break;
                case STATUS_RIGHT:
                    customViewHold.getRoorView().setBackgroundResource(R.mipmap.cartoon_word_long_right);
                    break;
                case STATUS_WRONG:
                    customViewHold.getRoorView().setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                    break;
            }
            sentenceText.setText(item.getValue());

        } else {
            sentenceText.setText("");
            customViewHold.getRoorView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }

        // The listener is attached even to roots disabled above, but Android does not deliver
        // touch clicks to a disabled view.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(item, position);
                }
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void click(CartoonTextsBean textsBean, int position);
    }
}
