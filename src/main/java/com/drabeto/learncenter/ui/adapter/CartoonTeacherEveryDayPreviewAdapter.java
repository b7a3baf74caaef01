/*
 * Shows each sentence-speaking item of a daily preview as a row with its question name and
 * resource duration. Tapping a row opens CartoonDetailActivity with type "2". The intent passes
 * the question id, the first answer resource URL and a local recording folder path. That path
 * joins the expand-recorder audio directory, the question id, the date part of the commit time and
 * CartoonSentenceSpeakFragment.RELEASE_FALG, separated by Constant.DIVID_CODE and ending in "/".
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonEveryDayPreviewDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.ui.activity.CartoonDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakFragment;
import com.drabeto.learncenter.utils.FileUtils;

import java.util.List;

/**
 * 预览列表
 */


public class CartoonTeacherEveryDayPreviewAdapter extends CommonRecycleViewAdapter<CartoonEveryDayPreviewDataBean.ResultBean.GrammerSpeakListBean> {

    public CartoonTeacherEveryDayPreviewAdapter(Context mContext, List<CartoonEveryDayPreviewDataBean.ResultBean.GrammerSpeakListBean> itemDatas) {
        super(mContext, R.layout.activity_everyday_preview_sentence, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonEveryDayPreviewDataBean.ResultBean.GrammerSpeakListBean item, int position) {

        TextView text_name = (TextView) customViewHold.getView(R.id.text_name);
        text_name.setText(item.getQuestionName());
        TextView time = (TextView) customViewHold.getView(R.id.time);
        time.setText(item.getResourceDuration());

        // Set on every bind so the tap always uses the item the recycled row now holds.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CartoonDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra(CartoonDetailActivity.QUESTION_ID, item.getSubjectQuestionId());
                // get(0) needs at least one answer resource URL. An empty list throws
                // IndexOutOfBoundsException when the row is tapped, not when it is bound.
                intent.putExtra(CartoonDetailActivity.ANSWER_KEY, item.getAnswerResourceUrls().get(0));
                // split(" ")[0] keeps the text before the first space, so a commit time of the
                // form "date time" contributes only "date", and a value with no space is used
                // whole.
                intent.putExtra(CartoonDetailActivity.LOCAL_FILE_PATH, FileUtils.getExpandRecorderAudioPath() + item.getSubjectQuestionId() + Constant.DIVID_CODE
                        + item.getCommitTime().split(" ")[0] + Constant.DIVID_CODE
                        + CartoonSentenceSpeakFragment.RELEASE_FALG + "/");
                mContext.startActivity(intent);
            }
        });


    }
}
