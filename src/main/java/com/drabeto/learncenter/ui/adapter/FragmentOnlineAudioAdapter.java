/*
 * Binds online audio items to rows showing creation time, cover image, title and formatted
 * duration; it has no click handling of its own.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AudioBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentOnlineAudioAdapter extends CommonRecycleViewAdapter<AudioBean>{
    public FragmentOnlineAudioAdapter(Context mContext, List<AudioBean> itemDatas) {
        super(mContext, R.layout.fragment_online_auido_item,itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, AudioBean item, int position) {

        TextView time= (TextView) customViewHold.getView(R.id.time);
        // The on-device list derives its time label from the play link; this row instead shows the
        // item's formatted creation time.
        time.setText(item.getCreateTimeFormat());
        SimpleDraweeView simpleDraweeView= (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCoverImg());
        TextView title= (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getName());
        TextView duration= (TextView) customViewHold.getView(R.id.duration);
        duration.setText(item.getRDurationFormat());
    }
}
