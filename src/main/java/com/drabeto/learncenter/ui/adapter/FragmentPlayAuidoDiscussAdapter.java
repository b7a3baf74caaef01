/*
 * Binds each comment on the audio playing screen to a row with the commenter's avatar, nickname
 * and comment text, with no click handling.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.DiscussDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentPlayAuidoDiscussAdapter extends CommonRecycleViewAdapter<DiscussDataBean.CommentsVOListBean>{


    public FragmentPlayAuidoDiscussAdapter(Context mContext, List<DiscussDataBean.CommentsVOListBean> itemDatas) {
        super(mContext, R.layout.actvity_play_audio_discuss_item,itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, DiscussDataBean.CommentsVOListBean item, int position) {
        SimpleDraweeView headerIcon=(SimpleDraweeView)customViewHold.getView(R.id.headerIcon);
        // The avatar is loaded straight from the comment's image URL, without the Utils.getPicPath
        // resizing that the show adapters apply.
        headerIcon.setImageURI(item.getImgUrl());
        TextView name= (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getNickName());
        TextView content= (TextView) customViewHold.getView(R.id.content);
        content.setText(item.getContent());
    }
}
