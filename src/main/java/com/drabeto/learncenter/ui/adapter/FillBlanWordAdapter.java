/*
 * Builds tag views for a fill-in sentence shown in a FlowLayout, using the same rendering rules as
 * FillBlanAdapter. A "##" token is a blank styled by its status and chosen option. Every other
 * token is plain text with its background removed. TagAdapter supplies each bean and its position
 * to getView, and the position is not used.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FillBlanWordAdapter extends TagAdapter<CartoonFillBlankBean> {

    /**
     * Context used only to obtain a LayoutInflater.
     */
    Context mContext;

    public FillBlanWordAdapter(Context context, List<CartoonFillBlankBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, CartoonFillBlankBean cartoonFillBlankBean) {


        // Inflating with attachToRoot false returns the row itself, cast to LinearLayout. Because
        // the view is fresh on each call, any text or background left unset falls back to the
        // layout's defaults.
        LinearLayout mInflater = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.sentence_question_name_layout,
                parent, false);
        TextView question = mInflater.findViewById(R.id.question_letter);
        //表示当前是空格，那么就需要根据选项的值来设置显示效果
        if ("##".equals(cartoonFillBlankBean.getValue())) {
            switch (cartoonFillBlankBean.getStatus()) {
                case STATUS_DEFAULT:
                    question.setText("");
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_transparent_doted);
                    break;
                case STATUS_CHOOSE:
                    question.setText("");
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                    break;
                // Unlike the right and wrong cases, the dotted white background is applied whether
                // or not an option value exists. For example, a blank with an empty option still
                // shows an empty dotted frame.
                case STATUS_WORD:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                        question.setText(cartoonFillBlankBean.getOptionValue());
                    }
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                    break;

                case STATUS_WRONG:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                        question.setText(cartoonFillBlankBean.getOptionValue());
                        question.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                    }
                    break;

                case STATUS_RIGHT:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                        question.setText(cartoonFillBlankBean.getOptionValue());
                        question.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                    }
                    break;
            }
        } else {
            // Clearing the background here is what keeps non-blank words unframed next to the
            // blanks.
            question.setText(cartoonFillBlankBean.getValue());
            question.setBackground(null);
        }
        return mInflater;
    }


}
