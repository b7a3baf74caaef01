/*
 * Shows a question's option images and switches the row's enabled state according to the entry
 * type. It overlays a choose, right or wrong marker based on each item's status and passes taps by
 * position to an optional callback. The entry type is fixed at construction, while the status is
 * read from each item on every bind.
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
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonQuestionImageAdapter extends CommonRecycleViewAdapter<CartoonMediaBean> {

    /**
     * Receives the tapped position; if none is set, taps are ignored.
     */
    AlbumImpl listener;
    /**
     * Decides whether rows accept taps; a disabled row does not deliver clicks to the listener set
     * below.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;
    public void setListener(AlbumImpl listener) {
        this.listener = listener;
    }
    public CartoonQuestionImageAdapter(Context mContext,JumpIntentKey.QUESTION_ENTER_TYPE type, List<CartoonMediaBean> itemDatas) {
        super(mContext, R.layout.cartoon_question_image_item, itemDatas);
        this.type = type;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonMediaBean item, final int position) {
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgUrl());
        View framLayout=customViewHold.getView(R.id.frame_layout);
        // Entry types not listed keep whatever enabled state the recycled view already had.
        switch (type){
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

        // A null status is replaced with the default and written back into the item, so later
        // reads of that bean also see STATUS_DEFAULT.
        if(item.getStatus()==null){
            item.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }
        switch (item.getStatus()){
            case STATUS_DEFAULT:
                // Default status hides the overlay, which clears any marker left on a recycled
                // view.
                framLayout.setVisibility(View.GONE);
                break;
            case STATUS_CHOOSE:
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
        // Reports the position captured when the row was bound.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener !=null){
                    listener.onClick(position);
                }
            }
        });
    }


}
