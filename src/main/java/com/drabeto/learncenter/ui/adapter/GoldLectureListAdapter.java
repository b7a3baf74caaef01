/*
 * Binds lecturer summaries into list rows and opens a lecturer's page on tap. Each row shows the
 * avatar, nickname, introduction and a formatted play count. The member type decides which badge
 * appears: a coloured level label, a certification label, or neither. The tap passes the bean's
 * fancy id and nickname to GoldLecturerActivity.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.FFlibraryGoldLectureListBean;
import com.drabeto.learncenter.ui.activity.GoldLecturerActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.StrUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.List;

public class GoldLectureListAdapter extends CommonRecycleViewAdapter<FFlibraryGoldLectureListBean.ResultBean >{
    Context mContext;
    public GoldLectureListAdapter(Context context, List<FFlibraryGoldLectureListBean.ResultBean> itemDatas) {
        super(context, R.layout.gold_lecture_list_item, itemDatas);
        this.mContext = context;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final FFlibraryGoldLectureListBean.ResultBean bean, int position) {
        SimpleDraweeView headerIcon = customViewHold.getView(R.id.headerIcon);
        TextView headName = customViewHold.getView(R.id.headerName);
        TextView lectureLevel = customViewHold.getView(R.id.lecture_level_text);
        TextView decription = customViewHold.getView(R.id.decription);
        TextView listenNum = customViewHold.getView(R.id.listen_num);
        TextView anchorCertification = customViewHold.getView(R.id.label_anchor_certification);
        // The avatar URI is the user path plus a fixed size suffix, resolved by Utils.getImgUri.
        headerIcon.setImageURI(Utils.getImgUri(bean.getUserPath() + "/sscc_h200_w200"));
        headName.setText(bean.getNickName());

        // StrUtil.checkUserType normalises the raw member type. That one number both picks the
        // level text and selects the badge branch below.
        int memberType = StrUtil.checkUserType(bean.getMemberType());
        lectureLevel.setText(StrUtil.getMemberType(memberType));

        // Types 8 and above share the yellow level label and hide the certification badge.
        if (memberType >= 8){
            anchorCertification.setVisibility(View.GONE);
            lectureLevel.setVisibility(View.VISIBLE);
            lectureLevel.setBackgroundResource(R.drawable.label_yellow_shape);
        }else if (memberType < 8 && memberType >=5){
            anchorCertification.setVisibility(View.GONE);
            lectureLevel.setVisibility(View.VISIBLE);
            switch (memberType){
                case 5:
                    lectureLevel.setBackgroundResource(R.drawable.label_yellow_shape);
                    break;
                case 6:
                    lectureLevel.setBackgroundResource(R.drawable.label_orange_shape);
                    break;
                case 7:
                    lectureLevel.setBackgroundResource(R.drawable.label_green_shape);
                    break;
            }
        }else if (memberType == 4){
            anchorCertification.setVisibility(View.VISIBLE);
            lectureLevel.setVisibility(View.GONE);
        }else {
            anchorCertification.setVisibility(View.GONE);
            lectureLevel.setVisibility(View.GONE);
        }



        decription.setText(bean.getIntroduction());
        listenNum.setText(StrUtil.formatPlayNum(bean.getPlayCount()));

        // The listener is set on every bind, so a recycled row opens the lecturer of the bean it
        // currently shows.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoldLecturerActivity.class);
                intent.putExtra("fid",bean.getFancyId());
                intent.putExtra("nick_name",bean.getNickName());
                mContext.startActivity(intent);
            }
        });
    }
}
