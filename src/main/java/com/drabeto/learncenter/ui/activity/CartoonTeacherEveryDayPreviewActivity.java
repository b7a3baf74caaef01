/*
 * Shows one student's read-along answers for a class. A header contains a word list, and below it
 * sits a sentence list. onCreate reads the class id, student id and name from the intent, builds
 * the header and both lists, and then requests the data. Success hands the word and sentence lists
 * to their adapters and shows their combined count. Tapping a word plays that answer's first
 * recorded URL through one MAudioPlayer at a time, while the row's image switches between an
 * animation and a still picture. cusPosition and recordPlayer carry the playback state from one
 * tap to the next.
 */
package com.drabeto.learncenter.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonEveryDayPreviewDataBean;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherEveryDayPreviewAdapter;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherEveryDayWordPreviewAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherEveryDayPreviewActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.user_name_text)
    TextView userNameText;
    View topView;
    RecyclerView word_recyclerView;
    @Bind(R.id.complete_accurate)
    TextView completeAccurate;

    CartoonTeacherEveryDayPreviewAdapter previewAdapter;

    CartoonTeacherEveryDayWordPreviewAdapter wordPreviewAdapter;
    boolean isPlay = false;
    /**
     * -1 means no row has been tapped yet. Because of this, the first tap always takes the branch
     * that starts playback.
     */
    int cusPosition = -1;

    /**
     * At most one player is kept. A tap that starts new playback stops the previous player and
     * replaces it.
     */
    MAudioPlayer recordPlayer;


    /**
     * These defaults are overwritten by getStringExtra, which returns null when an extra is
     * missing.
     */
    String classId = "", studentId = "", studenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_every_day_preview, Status.STATUS);
        ButterKnife.bind(this);

        initToolbar("跟读详情");

        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        studentId = getIntent().getStringExtra(CartoonTeacherEveryDayDetailActivity.STUDENT_ID_KEY);
        // The name extra uses this literal key rather than a shared constant. The sender must use
        // the same spelling.
        studenName = getIntent().getStringExtra("studenName");
        userNameText.setText(studenName);

        initView();
        getTeacherClassList();
    }


    /**
     * initTopView runs first because setHeaderView below needs topView and the word adapter to
     * exist.
     */
    private void initView() {
        initTopView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        previewAdapter = new CartoonTeacherEveryDayPreviewAdapter(this, new ArrayList<CartoonEveryDayPreviewDataBean.ResultBean.GrammerSpeakListBean>());
        recyclerView.setAdapter(previewAdapter);
        previewAdapter.setHeaderView(topView,recyclerView);
    }

    private void initTopView() {

        // Inflated with no parent, so the header's root gets no layout parameters from a parent at
        // this point. The sentence adapter receives it through setHeaderView.
        topView = LayoutInflater.from(this).inflate(R.layout.activity_cartoon_everyday_preview_detail_top, null);
        word_recyclerView = (RecyclerView) topView.findViewById(R.id.word_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        word_recyclerView.setLayoutManager(linearLayoutManager);
        wordPreviewAdapter = new CartoonTeacherEveryDayWordPreviewAdapter(this, new ArrayList<CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean>());
        // Example trace: with nothing tapped, tapping row 2 creates a player for row 2. Tapping
        // row 2 again while it plays stops it. Tapping row 2 once more after it stopped creates a
        // new player and replays. Tapping row 5 while row 2 plays stops row 2's player and starts
        // row 5's.
        wordPreviewAdapter.setClickCallBack(new CartoonTeacherEveryDayWordPreviewAdapter.ClickCallBack() {
            @Override
            public void clickCallBack(CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean item, final SimpleDraweeView simpleDraweeView, int postion) {
                // cusPosition is set only after a player has been created, so when the positions
                // match, recordPlayer is non-null.
                if (cusPosition == postion && recordPlayer.isPlaying()) {
                    recordPlayer.stop();
                } else {

                    if (recordPlayer != null) {
                        recordPlayer.stop();
                    }
                    recordPlayer = new MAudioPlayer();
                    // Each new player gets a listener bound to the image view of the tapped row.
                    // Events from the player therefore update only that row.
                    recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                        @Override
                        public void playerPause() {
                            if (simpleDraweeView != null) {
                                simpleDraweeView.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558652"));
                            }
                        }

                        @Override
                        public void playerCompletion(MediaPlayer mp) {
                            simpleDraweeView.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558652"));
                            isPlay = false;
                        }

                        @Override
                        public void playerPrepared(MediaPlayer mp) {
                            // Playback starts only after the player reports it is prepared. The
                            // click handler itself never calls play.
                            recordPlayer.play();
                        }

                        @Override
                        public void playerStart() {
                            String urlPath = "res://com.drabeto.learncenter/2131558545";
                            // Builds an auto-playing animated controller and reuses the view's
                            // previous controller. This keeps the animation on the same drawee
                            // while audio plays.
                            DraweeController anim = Fresco.newDraweeControllerBuilder().
                                    setUri(urlPath).
                                    setOldController(simpleDraweeView.getController()).
                                    setAutoPlayAnimations(true).build();
                            simpleDraweeView.setController(anim);
                        }

                        @Override
                        public void playerError(MediaPlayer mp, int what, int extra) {
                            isPlay = false;
                            simpleDraweeView.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558652"));
                        }
                    });
                    // Plays only the first answer URL; an empty list plays nothing.
                    if (!item.getAnswerResourceUrls().isEmpty()) {
                        recordPlayer.playUrl(item.getAnswerResourceUrls().get(0));
                    }
                }
                // Updated on every tap, including taps that stop playback and rows with no answer
                // URL.
                cusPosition = postion;
            }
        });
        // The adapter is attached after its click callback is set, so the handler is in place
        // before any rows are shown.
        word_recyclerView.setAdapter(wordPreviewAdapter);


    }

    @Override
    public void finish() {
        super.finish();
        if (recordPlayer != null && recordPlayer.isPlaying()) {
            recordPlayer.stop();
        }
    }

    /**
     * Sends classId, studentId and queryType as the integer 1. Success reads a result that may
     * hold a word list and a sentence list.
     */
    private void getTeacherClassList() {

        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", studentId);
        map.put("queryType", 1);

        HttpMehtod.getInstance().everyDayPreView(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonEveryDayPreviewDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), CartoonEveryDayPreviewDataBean.class);
                CustomNetCallBack customNetCallBcack = new CustomNetCallBack<CartoonEveryDayPreviewDataBean>(
                        getContext(),
                        baseBean).setCallBack(
                        new CustomNetCallBack.NetCallBack<CartoonEveryDayPreviewDataBean>() {
                            @Override
                            public void success(CartoonEveryDayPreviewDataBean o) {
                                // num adds the sizes of whichever lists are non-null. For example,
                                // 3 words and 4 sentences give 7, which is shown followed by a
                                // suffix character. A null list adds 0 and leaves its adapter
                                // untouched.
                                int num = 0;
                                if (o.getResult() != null) {
                                    if (o.getResult().getWordSpeakList() != null) {
                                        wordPreviewAdapter.notifyDataSetChanged(o.getResult().getWordSpeakList());
                                        num += o.getResult().getWordSpeakList().size();
                                    }
                                    if (o.getResult().getGrammerSpeakList() != null) {
                                        previewAdapter.notifyDataSetChanged(o.getResult().getGrammerSpeakList());
                                        num += o.getResult().getGrammerSpeakList().size();
                                    }
                                    // Written only when the result is non-null. Otherwise the
                                    // label keeps its layout text.
                                    completeAccurate.setText(num + "道");
                                }
                            }

                            @Override
                            public void fail(String errorCode) {

                            }

                        });
                customNetCallBcack.dealData();

            }
        });
    }


}
