/*
 * Lists sentence translations in a RecyclerView and reports which sentence was tapped. A tap
 * records the previous and new selected positions, asks both rows to rebind, then passes the new
 * position to SentenceOnclickBack. onClickCallBack is the only one of that interface's four
 * methods this adapter calls.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.VideoSentenceDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonSentenceAdapter extends CommonRecycleViewAdapter<VideoSentenceDataBean> {
    private SentenceOnclickBack sentenceOnclickBack;
    /**
     * Both indices start at 0, so the first tap rebinds row 0 as the old selection.
     */
    private int onSelected = 0;
    private int onOldSelected = 0;

    public CartoonSentenceAdapter(Context mContext, List<VideoSentenceDataBean> itemDatas) {
        super(mContext, R.layout.cartoon_sentence_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, VideoSentenceDataBean item, final int position) {


        TextView content = (TextView) customViewHold.getView(R.id.content);
        content.setText(item.getTranslation());



        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old index is saved before it is overwritten, so both the newly and the
                // previously selected rows get refreshed. For example, moving from 2 to 5 rebinds
                // row 5, then row 2.
                onOldSelected = onSelected;
                onSelected = position;
                notifyItemChanged(onSelected);
                notifyItemChanged(onOldSelected);

                if(sentenceOnclickBack != null){
                    sentenceOnclickBack.onClickCallBack(onSelected);
                }
            }
        });



    }

    public interface SentenceOnclickBack {
        void onClickCallBack(int position);
        void onPlayCallBack(SimpleDraweeView play_record_icon);
        void onRecordCallBack(SimpleDraweeView record_icon);
        void onVoiceCallBack(SimpleDraweeView video_voice_icon);
    }

    public void setSentenceOnclickBack(SentenceOnclickBack sentenceOnclickBack) {
        this.sentenceOnclickBack = sentenceOnclickBack;
    }
}
