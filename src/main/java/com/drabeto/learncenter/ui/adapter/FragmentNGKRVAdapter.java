/*
 * Shows a recommendation list whose rows take one of two layouts, chosen by each item's showType:
 * a text-and-image row or an image-only row. getAdapterItemViewType maps showType to a view type.
 * onCreateViewHolder turns that type into a layout by setting the inherited resource field before
 * the base class builds the holder. bindView asks for the type again to decide whether to fill the
 * text views. Every row gets a click handler that opens a video, audio, course or web page screen
 * according to frontType and entityType.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.NGKListDataBean;
import com.drabeto.learncenter.ui.activity.CourseDetailActivity;
import com.drabeto.learncenter.ui.activity.PlayAudioActivity;
import com.drabeto.learncenter.ui.activity.PlayVedioActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentNGKRVAdapter extends CommonRecycleViewAdapter<NGKListDataBean.RecommendListBean> {

    Context context;

    /**
     * Same list handed to the superclass; getAdapterItemViewType reads it to look up showType by
     * position.
     */
    List<NGKListDataBean.RecommendListBean> itemDatas;

    /**
     * View type codes returned by getAdapterItemViewType and matched in onCreateViewHolder.
     */
    int TYPE_IMG=2;
    int TYPE_RV=1;

    public FragmentNGKRVAdapter(Context mContext, List<NGKListDataBean.RecommendListBean> itemDatas) {
        super(mContext, R.layout.fragment_ngk_rv_root_item,itemDatas);
        context=mContext;
        this.itemDatas=itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final NGKListDataBean.RecommendListBean item, int position) {

        // Only text rows set title, view count and statistics; image rows get just the cover
        // below.
        if(getAdapterItemViewType(position)!=TYPE_IMG){
            TextView title= (TextView)customViewHold.getView(R.id.title);
            title.setText(item.getName());
            TextView pv_num= (TextView) customViewHold.getView(R.id.pv_num);
            pv_num.setText(item.getPageViewNums()+"次浏览");
            TextView praise_num= (TextView) customViewHold.getView(R.id.praise_num);
            praise_num.setText(item.getStatisticString());
        }

        // Runs for both row types, so each of the two layouts needs a view with this id.
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCoverImgUrl());


        // frontType：1 按 entityType 打开（1 视频，2 音频，6 课程），2 打开 h5 链接
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A frontType other than 1 or 2, or an entityType other than 1, 2 or 6, leaves the
                // click with no effect.
                if(item.getFrontType() == 1) {
                    if(item.getEntityType() == 1){
                        Intent lessonPlayIntent = new Intent(context, PlayVedioActivity.class);
                        lessonPlayIntent.putExtra("showResourceCoverImg",item.getCoverImgUrl());
                        lessonPlayIntent.putExtra("playLink","http://img1.lessons.example"+item.getLinkUrl());
                        lessonPlayIntent.putExtra("showResourceId",item.getEntityId());
                        lessonPlayIntent.putExtra("showResourceName",item.getName());
                        context.startActivity(lessonPlayIntent);
                    }
                    else if(item.getEntityType() == 2){
                        Intent intent = new Intent(context, PlayAudioActivity.class);
                        intent.putExtra("showResourceId", item.getEntityId());
                        intent.putExtra("playLink","http://img1.lessons.example"+item.getLinkUrl());
                        intent.putExtra("showResourceCoverImg",item.getCoverImgUrl());
                        context.startActivity(intent);
                    }
                    else if(item.getEntityType() == 6){
                        Intent intent = new Intent(context, CourseDetailActivity.class);
                        // The course screen receives the entity id under the key "type".
                        intent.putExtra("type", item.getEntityId());
                        context.startActivity(intent);
                    }
                } else if (item.getFrontType() == 2) {
                    Intent intent = new Intent(context, MallCommonH5Activity.class);
                    // Here linkUrl is passed as is, without the host prefix used for video and
                    // audio.
                    intent.putExtra(MallCommonH5Activity.URL_KEY, item.getLinkUrl());
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // showType 1 gives TYPE_RV (1); any other value, such as 0 or 2, gives TYPE_IMG (2).
        return itemDatas.get(position).getShowType()==1?TYPE_RV:TYPE_IMG;
    }

    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {

        // resource is set before the super call so that the holder it builds uses the layout for
        // this viewType.
        if(viewType==TYPE_RV){
            resource=R.layout.fragment_ngk_rv_root_item;
        }else{
            resource=R.layout.fragment_ngk_rv_img_item;
        }

        return super.onCreateViewHolder(parent, viewType,isItem);
    }

    /**
     * 内部的item_rv
     */
    class RootItemAdapter extends CommonRecycleViewAdapter<String>{

        public RootItemAdapter(Context mContext, List<String> itemDatas) {
            super(mContext, R.layout.fragment_ngk_rv_root_item,itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, String item, int position) {

        }
    }
}
