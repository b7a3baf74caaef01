/*
 * Shows a horizontal, card-style pager over the homework questions passed in the launching intent,
 * with previous and next buttons and an index label such as 3/10. The list from the intent is
 * shared by reference with PreviewHomeworkAdapter. After startup, currentPosition is updated only
 * by onPageSelected, the ScalableCardHelper page-change callback. Each page change stops audio the
 * adapter is playing, clears every question's checked flag and refreshes the affected cards.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.PreviewHomeworkAdapter;
import com.drabeto.learncenter.ui.view.recycleviewgallery.ScalableCardHelper;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TeacherPreviewHomeworkActivity extends BaseActivity implements ScalableCardHelper.OnPageChangeListener{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.index_question)
    TextView indexQuestion;
    @Bind(R.id.preview_question_tv)
    TextView previewQuestionTv;
    @Bind(R.id.next_question_tv)
    TextView nextQuestionTv;
    PreviewHomeworkAdapter adapter;
    List<QuestionVOsBean> list = new ArrayList<>();
    ScalableCardHelper cardHelper;
    private boolean isToOriginData;
    /**
     * Index of the page last passed to notifyButtonStatus; the previous and next buttons step from
     * it.
     */
    int currentPosition;
    /**
     * Created on the main thread during field initialisation, so its delayed runnables run on the
     * UI thread.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_preview_homework, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("作业预览");
        // Must come before initRecycleView, which passes list to the adapter; reversing them would
        // leave the adapter holding the empty initial list.
        getIntentData();
        initRecycleView();
        initData();
        initClick();
        indexQuestion.setText("1/"+list.size());
        nextQuestionTv.setBackgroundResource(R.drawable.cartoon_teacher_next_preview_light_btn);
        previewQuestionTv.setBackgroundResource(R.drawable.cartoon_teacher_next_preview_light_btn);
        previewQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.MyLog("index_question", "====index_question===");
                // At page 0 there is no earlier card, so the click does nothing. The click only
                // scrolls; currentPosition changes when onPageSelected reports the new page.
                if(currentPosition>=1){
                    recyclerView.smoothScrollToPosition(currentPosition-1);
                }
            }
        });
        nextQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.MyLog("index_question", "====nextQuestionTv===");
                // With 5 questions the last index is 4, so from currentPosition 4 the click does
                // nothing.
                if(currentPosition<list.size()-1){
                    recyclerView.smoothScrollToPosition(currentPosition+1);
                }
            }
        });
    }

    private void getIntentData() {
        // Requires the launching intent to carry extras in which the key question_bank_list holds
        // a parcelable list of QuestionVOsBean.
        list = getIntent().getExtras().getParcelableArrayList("question_bank_list");
    }

    private void initClick(){

    }

    private void initRecycleView(){
        // 第一步：实例化布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 第二步：设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 第三步：设置适配器
        adapter = new PreviewHomeworkAdapter(this, list);
        recyclerView.setAdapter(adapter);
        cardHelper = new ScalableCardHelper(this);
        cardHelper.attachToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData(){
        notifyButtonStatus(0);

    }

    /**
     * Stores the page and shows it one-based, e.g. position 2 of 5 displays 3/5.
     */
    private void notifyButtonStatus(int currentPosition) {
        previewQuestionTv.setEnabled(true);
        nextQuestionTv.setEnabled(true);
        this.currentPosition = currentPosition;
        indexQuestion.setText((currentPosition+1)+"/"+list.size());
    }

    @Override
    public void onPageSelected(final int position) {
       Log.i("stop------", "stop+++++");
        if (adapter != null) {
            Utils.stopVoiceImage(adapter.getVoice_image());
            if ((adapter.getAudioPlayer() != null) && (adapter.getAudioPlayer().isPlaying())) {

                // The stop is delayed by 500 ms. The runnable reads adapter.getAudioPlayer() again
                // when it fires, and does nothing if that player has been cleared by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("stop------", "stop------");
                        if (adapter.getAudioPlayer() != null) {
                            adapter.getAudioPlayer().stop();
                            adapter.setAudioPlayer(null);
                        }
                    }
                }, 500);

            }
            notifyButtonStatus(position);
            if(list != null){
                // Every question is unchecked on each page change, before the cards are redrawn.
                for(QuestionVOsBean bean: list){
                    bean.setIsChecked(0);
                }
                // Redraws the new card and the one to its left. The title is set from
                // getConstructionNameCn only for positions above 0, so page 0 keeps whatever title
                // is already shown.
                if(position >= 1) {
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemChanged(position - 1);
                    title.setText(list.get(position).getConstructionNameCn());
                }else if(position == 0){
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
