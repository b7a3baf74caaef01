/*
 * Shows recommended videos in rows that alternate between two layouts by position. Each row holds
 * a 200 by 200 cover, name, duration, view count and like count. getAdapterItemViewType gives even
 * positions LEFT and odd ones RIGHT. onCreateViewHolder builds the holder straight from the
 * matching layout instead of calling the base implementation. A row click opens the video player
 * or a web page, depending on the item's entityType and frontType.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ShowVideoOrAudioDataBean;
import com.drabeto.learncenter.ui.activity.PlayVedioActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.Utils;

import java.util.List;

public class FragmentShowVideoAdapter extends CommonRecycleViewAdapter<ShowVideoOrAudioDataBean.RecommendListBean>{

    /**
     * View type codes; LEFT uses fragment_show_video_item and RIGHT uses
     * fragment_show_video_item2.
     */
    private final int LEFT=1;
    private final int RIGHT=2;

    private Context mContext;

    public FragmentShowVideoAdapter(Context mContext, List<ShowVideoOrAudioDataBean.RecommendListBean> itemDatas) {
        super(mContext,R.layout.fragment_show_video_item,itemDatas);
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ShowVideoOrAudioDataBean.RecommendListBean item, int position) {
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);
        // The cover is requested through Utils.getPicPath at 200 by 200, while the player gets the
        // full cover URL.
        simpleDraweeView.setImageURI(Utils.getPicPath(item.getWholeShowResourceCoverImg(),200,200));
        TextView title=(TextView)customViewHold.getView(R.id.title);
        title.setText(item.getShowResourceName());
        TextView  time=(TextView)customViewHold.getView(R.id.time);
        time.setText(item.getResourceDurationStr());
        TextView  pv_num=(TextView)customViewHold.getView(R.id.pv_num);
        // Counts get a text suffix, so 35 views show as "35次浏览" and 8 likes as "8人点赞".
        pv_num.setText(item.getPagevies()+"次浏览");
        TextView  praise_num=(TextView)customViewHold.getView(R.id.praise_num);
        praise_num.setText(item.getPraise()+"人点赞");

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //entityType：1.视频类型
                //frontType：1 呼出播放器播放  2 直接跳转h5进行播放
                if(item.getEntityType().equals("1")){
                    if(item.getFrontType().equals("1")){
                        //播放
                        Intent lessonPlayIntent = new Intent(mContext, PlayVedioActivity.class);
                        lessonPlayIntent.putExtra("showResourceCoverImg",item.getWholeShowResourceCoverImg());
                        lessonPlayIntent.putExtra("playLink",item.getWholePlayLink());
                        lessonPlayIntent.putExtra("showResourceId",item.getShowResourceId());
                        lessonPlayIntent.putExtra("showResourceName",item.getShowResourceName());
                        lessonPlayIntent.putExtra("intro",item.getShowResourceName());
                        mContext.startActivity(lessonPlayIntent);
                    }else if(item.getFrontType().equals("2")){
                        //播放
                        Intent h5Intent = new Intent(mContext, MallCommonH5Activity.class);
                        // The web page gets getPlayLink, not the full link the player receives.
                        h5Intent.putExtra(MallCommonH5Activity.URL_KEY, item.getPlayLink());
                        mContext.startActivity(h5Intent);
                    }
                }
            }
        });

    }


    @Override
    public int getAdapterItemViewType(int position) {
        // Position 0 gives LEFT, 1 gives RIGHT and 2 gives LEFT again, so the two layouts
        // alternate down the list.
        return position%2==0?LEFT:RIGHT;
    }


    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        // Both branches create the holder directly with CustomViewHold.creatViewHolder; isItem is
        // not used.
        return viewType==LEFT?CustomViewHold.creatViewHolder(mContext,parent, R.layout.fragment_show_video_item)
                :CustomViewHold.creatViewHolder(mContext,parent, R.layout.fragment_show_video_item2);
    }
}
