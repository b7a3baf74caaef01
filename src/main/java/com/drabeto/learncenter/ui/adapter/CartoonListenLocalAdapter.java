/*
 * Lists locally stored recordings and opens the detail screen on tap. Unlike the two release
 * adapters, the folder prefix for the detail path comes from the caller through setFilePath. The
 * answer key passed is the item's local resource URL rather than a remote answer URL.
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

import java.util.List;

public class CartoonListenLocalAdapter extends CommonRecycleViewAdapter<CartoonRealeaseSpeakDataBean.ResultBean> {


    /**
     * Folder prefix for detail paths; it is read only when a row is tapped, so setFilePath has to
     * be called before any tap.
     */
    private String filePath;

    public CartoonListenLocalAdapter(final Context mContext, List<CartoonRealeaseSpeakDataBean.ResultBean> itemDatas) {
        super(mContext, R.layout.fragment_cartoon_local_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold,CartoonRealeaseSpeakDataBean.ResultBean item, int position) {
        final CartoonRealeaseSpeakDataBean.ResultBean data=item;
        TextView title=(TextView) customViewHold.getView(R.id.title);
        title.setText(item.getQuestionName());
        TextView duration=(TextView) customViewHold.getView(R.id.duration);
        TextView time=(TextView) customViewHold.getView(R.id.time);
        time.setText(item.getCommitTime());
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCoverImgUrl());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CartoonDetailActivity.class);
                // Path = filePath + question id + DIVID_CODE + date + "_release/", where the date
                // is the commit time before its first space. For example, id "q1" with commit time
                // "d t" gives filePath + "q1" + DIVID_CODE + "d_release/".
                intent.putExtra(CartoonDetailActivity.LOCAL_FILE_PATH,
                        filePath
                                +data.getSubjectQuestionId()+ Constant.DIVID_CODE
                                +data.getCommitTime().split(" ")[0]+"_release/");
                intent.putExtra(CartoonDetailActivity.QUESTION_ID,data.getSubjectQuestionId());
                // The local resource URL is passed where the release adapters pass the first
                // answer URL.
                intent.putExtra(CartoonDetailActivity.ANSWER_KEY,data.getLocalResourceUrl());
                mContext.startActivity(intent);
            }
        });
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
