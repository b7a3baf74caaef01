/*
 * Shows recommended audio as cells with a sized cover, a name and a like count; tapping the cover
 * opens the audio player for that item.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ShowVideoOrAudioDataBean;
import com.drabeto.learncenter.ui.activity.PlayAudioActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.Utils;

import java.util.List;

public class FragmentShowAudioAdapter extends CommonRecycleViewAdapter<ShowVideoOrAudioDataBean.RecommendListBean> {

    Context mContext;

    public FragmentShowAudioAdapter(Context mContext, List<ShowVideoOrAudioDataBean.RecommendListBean> itemDatas) {
        super(mContext, R.layout.fragment_show_audio_item,itemDatas);
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ShowVideoOrAudioDataBean.RecommendListBean item, int position) {
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);
        // The cover is requested through Utils.getPicPath at 150 by 150, while the player below
        // receives the full cover URL unchanged.
        simpleDraweeView.setImageURI(Utils.getPicPath(item.getWholeShowResourceCoverImg(),150,150));
        TextView title= (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getShowResourceName());
        TextView  see=(TextView)customViewHold.getView(R.id.see);
        // The like count gets the suffix 人点赞, so 12 shows as "12人点赞".
        see.setText(item.getPraise()+"人点赞");

        // Only the cover image is clickable; taps on the title or the like count do nothing.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PlayAudioActivity.class);
                intent.putExtra("showResourceCoverImg",item.getWholeShowResourceCoverImg());
                // The player gets the full play link, cover, resource id and name, all read from
                // the item captured at bind time.
                intent.putExtra("playLink",item.getWholePlayLink());
                intent.putExtra("showResourceId",item.getShowResourceId());
                intent.putExtra("showResourceName",item.getShowResourceName());
                mContext.startActivity(intent);
            }
        });

    }
}
