/*
 * Renders each token of a fill-in sentence as a tag inside a FlowLayout, where TagAdapter calls
 * getView once per list entry. A token whose value is "##" is drawn as a blank. Its text and its
 * dotted, right or wrong background depend on the bean's status and chosen option. Any other token
 * shows its own value with no background.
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

public class FillBlanAdapter extends TagAdapter<CartoonFillBlankBean> {

    /**
     * Held only to obtain the LayoutInflater in getView.
     */
    Context mContext;
    public FillBlanAdapter(Context context,List<CartoonFillBlankBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position , CartoonFillBlankBean cartoonFillBlankBean) {

        // A new view is inflated on every call and not attached to the parent, so nothing from an
        // earlier token carries over. The FlowLayout adds the returned view itself.
        LinearLayout mInflater = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.sentence_question_name_layout,
                parent, false);
        TextView question = mInflater.findViewById(R.id.question_letter);
        //表示当前是空格，那么就需要根据选项的值来设置显示效果
        if ("##".equals(cartoonFillBlankBean.getValue())){
            switch (cartoonFillBlankBean.getStatus()){
                case STATUS_DEFAULT:
                    question.setText("");
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_transparent_doted);
                    break;
                case STATUS_CHOOSE:
                    question.setText("");
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                    break;
                case STATUS_WORD:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())){
                        question.setText(cartoonFillBlankBean.getOptionValue());
                    }
                    question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                    break;

                // With an empty option value, this case and STATUS_RIGHT change nothing, so the
                // blank keeps the text and background of the inflated layout. STATUS_WORD, by
                // contrast, sets the dotted background even when no option is filled in.
                case STATUS_WRONG:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())){
                        question.setText(cartoonFillBlankBean.getOptionValue());
                        question.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                    }
                    break;

                case STATUS_RIGHT:
                    if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())){
                        question.setText(cartoonFillBlankBean.getOptionValue());
                        question.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                    }
                    break;
            }
        }else {
            // Clearing the background removes whatever the layout supplies, so only blanks get a
            // frame.
            question.setText(cartoonFillBlankBean.getValue());
            question.setBackground(null);
        }
        return mInflater;
    }

}
