/*
 * Shows each letter string in a row and sends a tap on the letter's TextView, with the letter and
 * its position, to an optional ClickListener.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

/**
 * Describe: 英文字母的adapter
 */

public class EnglishLettersAdapter extends CommonRecycleViewAdapter<String>{
    /**
     * The letter text is set in bindView and the click is wired there too.
     */
    ClickListener listener;

    public EnglishLettersAdapter(Context mContext, List<String> itemDatas) {
        super(mContext, R.layout.english_letters_item_layout, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final String item, final int position) {

        final TextView letter_text = (TextView) customViewHold.getView(R.id.letter_text);
        letter_text.setText(item);


        // The listener sits on the TextView, not the row root, so only taps on the text count. The
        // null check runs at tap time, so a listener set after binding still receives clicks.
        letter_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.click(item,position);
                }
            }
        });

    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the tapped letter and the position it was bound at.
     */
    public interface ClickListener{
        void click(String letter, int position);
    }
}
