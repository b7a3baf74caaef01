/*
 * Renders on-screen keyboard keys from key beans and reports the tapped key's visible text to an
 * optional callback. Each key shows its lower or upper value, depending on the bean's case flag. A
 * key whose lower value is "delete" is drawn as a delete image, with its text hidden but still
 * set.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonKeyBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.KeyboardAdapterImpl;

import java.util.List;

public class CartoonKeyboardAdapter extends CommonRecycleViewAdapter<CartoonKeyBean> {
    /**
     * Receives the key text on tap; if none is set, taps are ignored.
     */
    KeyboardAdapterImpl listener;

    public KeyboardAdapterImpl getListener() {
        return listener;
    }

    public void setListener(KeyboardAdapterImpl listener) {
        this.listener = listener;
    }

    public CartoonKeyboardAdapter(Context mContext, List<CartoonKeyBean> itemDatas) {
        super(mContext, R.layout.cartoon_keyboard_item_layout, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonKeyBean item, final int position) {
        final TextView key_text=(TextView) customViewHold.getView(R.id.key_item);

        RelativeLayout key_item_layout=(RelativeLayout) customViewHold.getView(R.id.key_item_layout);
        // Default key background; the delete branch replaces it with the delete image.
        key_item_layout.setBackgroundResource(R.mipmap.cartoon_key_item_bg);
        if("delete".equals(item.getLowerValue())){
            // The text is set even though it is hidden, because the click handler reports the text
            // view's content, so the callback receives "delete".
            key_text.setText("delete");
            key_text.setVisibility(View.GONE);
            key_item_layout.setBackgroundResource(R.mipmap.cartoon_keyboard_delete);
        }else if(item.isLower()){
            key_text.setVisibility(View.VISIBLE);
            key_item_layout.setBackgroundResource(R.mipmap.cartoon_key_item_bg);
            key_text.setText(item.getLowerValue());
        }else{
            key_text.setVisibility(View.VISIBLE);
            key_item_layout.setBackgroundResource(R.mipmap.cartoon_key_item_bg);
            key_text.setText(item.getUpperValue());;
        }

        key_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener !=null){
                    // Reads the text at click time, so it reports whatever this row was last bound
                    // with.
                    listener.onClick(key_text.getText().toString());
                }
            }
        });

    }

}
