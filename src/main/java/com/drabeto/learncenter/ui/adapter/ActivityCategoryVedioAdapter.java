/*
 * Binds category resources to rows showing a cover image, a duration and a name, and turns a row
 * tap into navigation chosen by the item's type. Type 2 opens PlayVedioActivity and type 3 opens
 * PlayAudioActivity, both with id, cover and name extras. Types 4 and 5 open MallCommonH5Activity
 * on the item's whole play link. Any other type makes the tap do nothing.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CategoryListDataBean;
import com.drabeto.learncenter.ui.activity.PlayAudioActivity;
import com.drabeto.learncenter.ui.activity.PlayVedioActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class ActivityCategoryVedioAdapter extends CommonRecycleViewAdapter<CategoryListDataBean.ListBean>{

    /**
     * Kept so the click listener can start activities.
     */
    Context context;

    public ActivityCategoryVedioAdapter(Context mContext, List<CategoryListDataBean.ListBean> itemDatas) {
        super(mContext, R.layout.activity_category_vedio_item, itemDatas);
        context=mContext;
    }

    /**
     * item is final so the listener reads the fields of the item bound at this position. The
     * listener is replaced each time a recycled row is rebound.
     */
    @Override
    public void bindView(CustomViewHold customViewHold, final CategoryListDataBean.ListBean item, int position) {
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getWholeShowResourceCoverImg());
        TextView time=(TextView)customViewHold.getView(R.id.time);
        time.setText(item.getResourceDurationStr());
        TextView title=(TextView)customViewHold.getView(R.id.title);
        title.setText(item.getShowResourceName());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes as used here: 2 is video, 3 is audio, and 4 or 5 is an external link.
                if (item.getType()==2)
                { //视频
                    Intent intent=new Intent(context, PlayVedioActivity.class);
                    intent.putExtra("showResourceCoverImg",item.getWholeShowResourceCoverImg());
                    // Both players get id, cover and name; the audio screen shows the name and
                    // hands it on to the recorder.
                    intent.putExtra("showResourceId",item.getShowResourceId());
                    intent.putExtra("showResourceName",item.getShowResourceName());
                    context.startActivity(intent);
                }else if (item.getType()==3)//音频
                {
                    Intent intent=new Intent(context, PlayAudioActivity.class);
                    intent.putExtra("showResourceId",item.getShowResourceId());
                    intent.putExtra("showResourceCoverImg",item.getWholeShowResourceCoverImg());
                    intent.putExtra("showResourceName",item.getShowResourceName());
                    context.startActivity(intent);

                }else if (item.getType()==4||item.getType()==5)
                {
                //外链 跳转H5
                    Intent intent=new Intent(context, MallCommonH5Activity.class);
                    // The H5 screen gets only the link under URL_KEY, not the id, cover or name.
                    intent.putExtra(MallCommonH5Activity.URL_KEY,item.getWholePlayLink());
                    context.startActivity(intent);
                }
            }
        });

    }
}
