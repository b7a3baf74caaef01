/*
 * Shows submitted everyday recordings with their title, formatted length, submit time and cover
 * image, and opens the detail screen on tap. It builds the same extras as the expand release list.
 * The differences are that the folder path starts from the everyday recorder directory and the
 * length is formatted by DataUtil.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonRealeaseSpeakDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.ui.activity.CartoonDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakFragment;
import com.drabeto.learncenter.utils.DataUtil;
import com.drabeto.learncenter.utils.FileUtils;

import java.util.List;

public class CartoonListenReleaseAdapter extends CommonRecycleViewAdapter<CartoonRealeaseSpeakDataBean.ResultBean> {
    public CartoonListenReleaseAdapter(final Context mContext, List<CartoonRealeaseSpeakDataBean.ResultBean> itemDatas) {
        super(mContext, R.layout.fragment_cartoon_local_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonRealeaseSpeakDataBean.ResultBean item, int position) {
        final CartoonRealeaseSpeakDataBean.ResultBean data=item;
        TextView title=(TextView) customViewHold.getView(R.id.title);
        title.setText(item.getQuestionName());

        TextView duration=(TextView) customViewHold.getView(R.id.duration);
        // The duration must parse as an int; a null or non-numeric string throws while binding.
        duration.setText(DataUtil.getDuration(Integer.parseInt(item.getResourceDuration())));

        TextView time=(TextView) customViewHold.getView(R.id.time);
        time.setText(item.getCommitTime());

        SimpleDraweeView simpleDraweeView=(SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCoverImgUrl());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CartoonDetailActivity.class);
                intent.putExtra(CartoonDetailActivity.QUESTION_ID,data.getSubjectQuestionId());
                // get(0) needs a non-empty answer resource list; an empty list throws on tap.
                intent.putExtra(CartoonDetailActivity.ANSWER_KEY,data.getAnswerResourceUrls().get(0));
                // Only the date part of the commit time is used. For id "q1" and commit time "d
                // t", the path is the everyday recorder dir + "q1" + DIVID_CODE + "d" + DIVID_CODE
                // + RELEASE_FALG + "/".
                intent.putExtra(CartoonDetailActivity.LOCAL_FILE_PATH,
                        FileUtils.getEveryDayRecorderAudioPath()
                                +data.getSubjectQuestionId()+ Constant.DIVID_CODE
                                +data.getCommitTime().split(" ")[0]+Constant.DIVID_CODE
                                + CartoonSentenceSpeakFragment.RELEASE_FALG +"/");
                mContext.startActivity(intent);
            }
        });
    }

}
