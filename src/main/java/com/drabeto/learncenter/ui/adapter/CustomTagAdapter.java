/*
 * Builds one tag view per fill-in-the-blank token for a FlowLayout. A token whose value is "##" is
 * a blank and is styled by its status: an empty transparent slot by default, the option value on a
 * white dot for the choose and word states, and error or right backgrounds for checked answers. A
 * right answer gets a different background when a teacher previews the work. Every other token is
 * shown as plain text.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Describe: FlowLayout的适配器
 */

public class CustomTagAdapter extends TagAdapter<CartoonFillBlankBean> {

    /**
     * Entry type; it is read only when drawing a blank in STATUS_RIGHT.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;
    Context mContext;


    public CustomTagAdapter(Context mContext, List<CartoonFillBlankBean> datas, JumpIntentKey.QUESTION_ENTER_TYPE type) {
        super(datas);
        this.type = type;
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, CartoonFillBlankBean item) {
        // A new view is inflated for each position with attachToRoot false, so it is returned
        // unattached; the layout root must be a RelativeLayout for this cast.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.question_name_item_layout, parent, false);

        TextView question = (TextView) view.findViewById(R.id.question_letter);

        // Calling equals on the literal means a null value goes to the else branch instead of
        // throwing.
        if ("##".equals(item.getValue())) {   //得到要填哪个值的位置

            // A status not listed here leaves the inflated view as the layout defines it.
            switch (item.getStatus()) {
                case STATUS_DEFAULT:
                    question.setText("");
                    view.setBackgroundResource(R.mipmap.cartoon_transparent_word);
                    break;
                case STATUS_CHOOSE:     //需要获取选项的值
                    if (!TextUtils.isEmpty(item.getOptionValue())) {
                        question.setText(item.getOptionValue());
                        // Only the choose state centres the text.
                        question.setGravity(Gravity.CENTER);
                    } else {
                        question.setText("");
                    }
                    view.setBackgroundResource(R.mipmap.cartoon_white_dot);
                    break;
                case STATUS_WORD:     //可选的字母
                    if (!TextUtils.isEmpty(item.getOptionValue())) {
                        question.setText(item.getOptionValue());
                    }
                    view.setBackgroundResource(R.mipmap.cartoon_white_dot);
                    break;

                case STATUS_WRONG:  //错误
                    if (!TextUtils.isEmpty(item.getOptionValue())) {
                        question.setText(item.getOptionValue());
                    }
                    view.setBackgroundResource(R.mipmap.cartoon_word_error);
                    break;
                case STATUS_RIGHT:

                   if(!TextUtils.isEmpty(item.getOptionValue())){
                       question.setText(item.getOptionValue());
                    }

                    // TEACHER_WORK_PREVIEW uses a drawable background; every other entry type uses
                    // the mipmap.
                    switch (type) {          //教师预览作业时展示不同的样式
                        case TEACHER_WORK_PREVIEW:
                            view.setBackgroundResource(R.drawable.teacher_work_preivew_spell_word_right);

                            break;
                        default:
                            view.setBackgroundResource(R.mipmap.cartoon_word_right);
                            break;
                    }

                    break;

            }

        } else {
            question.setText(item.getValue());
            // Clears the TextView's own background, not the row's.
            question.setBackground(null);

        }
        return view;
    }
}
