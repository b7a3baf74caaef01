/*
 * Shows the result of a cartoon homework run: time spent, number of right answers against the
 * total, and, for completed work, the turnip reward plus a show-off popup. onCreate binds the
 * views, reads the extras and works out the time spent. For DO_IT_AGAIN it then shows only the
 * answer count from the shared JumpIntentKey.RIGHT_NUM. For the other listed types it posts a
 * completion request, and the reply replaces the counts and fills in the reward views. RIGHT_NUM
 * is static state shared with other screens, and this screen sets it back to 0 when the user
 * leaves by back or by the move-to-first button. getRecordTime also clears the stored timing for
 * the package, so the recorded time is used up once on each arrival here.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonFinishResultBean;
import com.drabeto.learncenter.bean.CartoonFinishWorkBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.view.CartoonFinishWorkTurnipNumView;
import com.drabeto.learncenter.ui.view.CartoonShowOffPopu;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.TimeUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

//做完作业的页面
public class CartoonFinishedActivity extends BaseActivity  implements View.OnClickListener{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.my_Listen)
    ImageView myListen;
    @Bind(R.id.turnip_num)
    TextView turnipNumText;
    @Bind(R.id.btn_display)
    Button btnDisplay;
    @Bind(R.id.btn_move_to_first)
    Button btnMoveToFirst;
    @Bind(R.id.answer_num)
    TextView answerNum;
    @Bind(R.id.turnip_num_view)
    CartoonFinishWorkTurnipNumView turnipNumView;
    @Bind(R.id.answer_total_num)
    TextView answerTotalNum;

    /**
     * Created on the first tap and then reused, so the popup keeps the finishWorkBean and
     * formatted time it was built with.
     */
    private CartoonShowOffPopu showOffPopu;
    /**
     * Starts from the static JumpIntentKey.RIGHT_NUM and is replaced by the server's count once
     * the completion request succeeds.
     */
    private String rightAnswerNum;//答对多少道题
    private String questionTotalNum;//题目总数
    private String formateData;//格式化后的用时
    /**
     * In the same units as System.currentTimeMillis: the time since the stored start, plus time
     * stored from earlier sessions.
     */
    private long durationTime;//用时
    private int turnipNum;
    JumpIntentKey.QUESTION_ENTER_TYPE type;
    String answerStr,turnipNumStr;
    private CartoonFinishWorkBean finishWorkBean;
    private String homePackageId;
    private String studentHomeworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_finished, Status.STATUS);
        ButterKnife.bind(this);
        // Read before anything else so that DO_IT_AGAIN, which never calls the server, still has a
        // count to show.
        rightAnswerNum=String.valueOf(JumpIntentKey.RIGHT_NUM);
        getIntentData();
        // Only DO_IT_AGAIN skips the server. FINISH_WORK, CONTINUE_WORK and DO_WORK post the
        // completion request, and AnswerView then runs from initView after the reply. A type not
        // listed here does neither.
        switch (type){
            case FINISH_WORK:
                finishWork();
                break;
            case DO_IT_AGAIN:
                AnswerView();
                break;
            case CONTINUE_WORK:
                finishWork();
                break;
            case DO_WORK:
                finishWork();
                break;
        }
    }

    private void getIntentData() {
        Bundle bundle=getIntent().getExtras();
        type= (JumpIntentKey.QUESTION_ENTER_TYPE) bundle.getSerializable("question_enter_type");
        questionTotalNum = bundle.getString("question_num");
        // homePackageId must be read before getRecordTime below, which uses it as the preference
        // key for both stored times.
        homePackageId=bundle.getString("homeworkPackageId");
        studentHomeworkId = bundle.getString("studentHomeworkId");
        durationTime=getRecordTime();
        Log.i("duration-----",durationTime+"");
        formateData = TimeUtil.timeAllFormate(durationTime);
        // Only FINISH_WORK shows the show-off button here. DO_IT_AGAIN hides it along with both
        // turnip views, and the other types keep whatever visibility the layout gives.
        switch (type){
            case FINISH_WORK:
                btnDisplay.setVisibility(View.VISIBLE);
                break;
            case DO_IT_AGAIN:
                btnDisplay.setVisibility(View.GONE);
                turnipNumView.setVisibility(View.GONE);
                turnipNumText.setVisibility(View.GONE);
                break;
        }
        btnMoveToFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the shared counter back to 0 before finishing stops the next run from
                // starting with this run's right answers.
                JumpIntentKey.RIGHT_NUM=0;
                CartoonFinishedActivity.this.finish();
            }
        });
        btnDisplay.setOnClickListener(this);
    }

    /**
     * 获取当前的Recordtime
     */
    private long getRecordTime(){
        // Example: a stored start of 1,000,000, a current time of 1,090,000 and 30,000 stored from
        // earlier give 90,000 + 30,000 = 120,000.
        long startTime = LoginUserSharePrefernce.getRecordStartTime(String.valueOf(homePackageId));
        Log.i("startTime----",startTime+"");
        long endTime=System.currentTimeMillis();
        Log.i("endTime----",endTime+"");
        long timeDuration = endTime-startTime;
        Log.i("timeDuration----",timeDuration+"");
        long beforeTimeDuration= LoginUserSharePrefernce.getCartoonQuestionTime(homePackageId);
        long duration = timeDuration+beforeTimeDuration;
        Log.i("duration----",duration+"");
        //答题结束之后将sharedpreference里，记录的做题时间的长设置成0
        LoginUserSharePrefernce.setCartoonQuestionTime(0,homePackageId);
        //答题结束之后将记录开始时间的Long设置成0;
        LoginUserSharePrefernce.setRecordStartTime(0,homePackageId);
        Log.i("duration----",duration+"");
        return duration;
    }
    private void initView() {
        back.setVisibility(View.GONE);
        // Going through Double and then intValue drops the fraction, so a count of 3.7 becomes 3.
        turnipNum = Double.valueOf(finishWorkBean.getRadishCount()).intValue();
        turnipNumView.setTurnipNum(turnipNum);
        turnipNumStr = "萝卜+"+String.valueOf(turnipNum);
        //设置"+"之后文字的样式
        int index = turnipNumStr.indexOf("+");
        SpannableStringBuilder ssb = new SpannableStringBuilder(turnipNumStr);
        TextAppearanceSpan tas = new TextAppearanceSpan(this, R.style.text_size22_span);
        ssb.setSpan(tas, index, turnipNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        turnipNumText.setText(ssb);
        //延迟50毫秒设置宽度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    //先测量才能获取宽高
                    turnipNumText.measure(0,0);
                    turnipNumText.setWidth(turnipNumText.getMeasuredWidth());
            }
        }, 50);
        // Runs after the turnip views so that both parts of the screen are filled from the same
        // server result.
        AnswerView();
    }

    /**
     * 设置答题数目的View
     */
    private void AnswerView() {
        answerStr= "答对" + " "+rightAnswerNum + "/" + questionTotalNum + "题";
        // The count and the "/total题" suffix go into separate TextViews; for example, 7 right out
        // of 10 shows "7" and then "/10题".
        answerNum.setText(rightAnswerNum);
        answerTotalNum.setText("/" + questionTotalNum + "题");
        //延迟50毫秒设置宽度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                  //先测量才能获取宽高
                answerNum.measure(0,0);
                answerNum.setWidth(answerNum.getMeasuredWidth());
            }
        }, 50);
    }

    private void finishWork() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("homeworkPackageId", homePackageId);
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCompleteHomeWorks(map, new CustomNetSubscriber(this) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonFinishResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonFinishResultBean.class);
                CustomNetCallBack<CartoonFinishResultBean> customNetCallBack = new CustomNetCallBack<CartoonFinishResultBean>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonFinishResultBean>() {

                    @Override
                    public void success(CartoonFinishResultBean dataBean) {
                               //获取数据设置View
                                if (dataBean != null) {
                                    finishWorkBean = dataBean.getResult();
                                    // The server's counts replace both the static RIGHT_NUM value
                                    // and the total read from the intent.
                                    rightAnswerNum=finishWorkBean.getRightQuestionCount();
                                    questionTotalNum=finishWorkBean.getTotalQuestionCount();
                                    initView();
                                }
                    }
                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the shared counter back to 0 on back, as the move-to-first button does.
        super.onBackPressed();
        JumpIntentKey.RIGHT_NUM=0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_display:
                showOffPopu();
                break;
        }
    }


    private void showOffPopu() {
        // Built once with the current finishWorkBean and formateData, then reused; the isShowing
        // check keeps the popup from being shown twice.
        if (showOffPopu == null) {
            showOffPopu = new CartoonShowOffPopu(this, finishWorkBean, formateData);
        }
        if (!showOffPopu.isShowing()) {
            showOffPopu.showAtLocation(turnipNumView, Gravity.CENTER, 0, 0);
        }
    }

}
