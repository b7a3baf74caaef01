/*
 * Shows one audio resource, plays it, and hosts its comment list, praise count, share and purchase
 * actions. onCreate reads the resource id and name from the intent, builds the header view, then
 * sends the detail, praise, comment and page-view requests. The completion of the detail request
 * creates the Player, and only then does the cover become tappable. Tapping the cover toggles
 * playback and starts or stops a CircleThread that posts messages to handler, which turns the
 * cover a little on each one. The comment bar (disLl) opens from the discuss button and closes
 * after a successful send, on back, or on a long vertical drag over the list.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AddDiscussDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.DiscussDataBean;
import com.drabeto.learncenter.bean.MedioDataBean;
import com.drabeto.learncenter.bean.PraiseDataBean;
import com.drabeto.learncenter.bean.ShareDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.Player;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.FragmentPlayAuidoDiscussAdapter;
import com.drabeto.learncenter.ui.view.SharePopupWindow;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 音频播放
 */

public class PlayAudioActivity extends BaseActivity implements View.OnTouchListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.isPraise)
    ImageView isPraise;
    @Bind(R.id.praise_num)
    TextView praiseNum;
    @Bind(R.id.praise)
    LinearLayout praise;
    @Bind(R.id.shop_cart)
    LinearLayout shopCart;
    @Bind(R.id.discuss)
    LinearLayout discuss;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.dicuss)
    EditText dicuss;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.dis_ll)
    LinearLayout disLl;
    //top view
    RelativeLayout topView;
    /**
     * Header widgets; they are all null until initView runs, so code that touches them must run
     * after it.
     */
    TextView tvAudioTotalTime;
    TextView tvAudioRunTime;
    SeekBar sbAudio;
    SimpleDraweeView showIcon;
    SimpleDraweeView showGg;
    SimpleDraweeView headerIcon;
    TextView headerIntro;
    TextView content;
    TextView headerName;

    /**
     * Y positions of the last ACTION_DOWN and ACTION_MOVE on the comment list; onTouch compares
     * them to decide whether a drag was long enough to close the comment bar.
     */
    float oldY = 0;
    float nowY = 0;

    //photo url
    String showResourceCoverImg = "";
    //audio url
    String playLink = "";
    /**
     * Created in initPlayer once the detail request completes; it is null before that, which is
     * why finish and onPause check it.
     */
    Player player;
    /**
     * Position of the cover animation, saved in onPause and playEnd just before the animation is
     * cancelled.
     */
    private long currentPlayTime;

    /**
     * Adapter for the comment list; it also carries topView as its header, so the header scrolls
     * together with the comments.
     */
    FragmentPlayAuidoDiscussAdapter discussAdapter;

    /**
     * Built on the first tap of the share button and reused on later taps.
     */
    SharePopupWindow sharePopupWindow;
    /**
     * Share content cached by getShareData; while it is null, each share request fetches it before
     * sharing.
     */
    ShareDataBean.ShareVOBean shareVOBean;

    String showResourceName = "";
    /**
     * Read from the intent, with 0 when the extra is absent; every request on this screen sends it
     * as entityId.
     */
    int showResourceId = 0;

    @Bind(R.id.shop_cart_text)
    TextView shopCartText;
    @Bind(R.id.shop_cart_image)
    ImageView shopCartImage;
    /**
     * Purchase page URL from the detail response; when it is empty, the shop cart entry is dimmed
     * and taps on it do nothing.
     */
    String buyUrl;

    @Bind(R.id.back_image)
    ImageView backImage;
    @Bind(R.id.title)
    TextView title;

    /**
     * Keeps posting what=1 messages to handler every 5 ms while the shared isStart flag is true;
     * the rotation itself happens in handleMessage on the main thread, where views may be changed.
     * The single instance st is reused, and a stopped loop is resumed by wrapping st in a new
     * Thread.
     */
    private class CircleThread implements Runnable {

        /**
         * Only clears the flag; the loop sees it after its current sleep, so one more message may
         * still be posted.
         */
        public void stopThread() {
            isStart = false;
        }

        @Override
        public void run() {
            while (isStart) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    // At 5 ms per pass the loop posts at most 200 messages a second; at 0.2
                    // degrees each that is about 40 degrees a second, or one full turn in roughly
                    // nine seconds at best.
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    CircleThread st;
    Thread th;
    /**
     * Shared run flag read by CircleThread and by the cover's click handler; it starts true so
     * that the first tap starts th instead of creating a new thread.
     */
    boolean isStart=true;

    /**
     * Created on the activity's main thread, so it receives CircleThread's messages there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Adds 0.2 degrees to the cover's current rotation on each message, so the angle
                // keeps growing instead of wrapping at 360.
                showIcon.setRotation((float) (showIcon.getRotation() + 0.2));
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Repeating 0 to 360 degree rotation of the cover over 5000 ms, built in initPlayer; onPause
     * and playEnd read its position and cancel it.
     */
    ObjectAnimator animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio, Status.STATUS);
        ButterKnife.bind(this);
        // A missing name extra gives null, which leaves the title empty.
        showResourceId = getIntent().getIntExtra("showResourceId", 0);
        showResourceName = getIntent().getStringExtra("showResourceName");
        title.setText(showResourceName);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run before initDiscuss, because initDiscuss hands topView to the adapter
        // as its header.
        initView();
        getDetailData();
        initDiscuss();
        addPV();

        // The thread is only created here; it is first started by a tap on the cover.
        st = new CircleThread();//这里创建了一个实例st
        th = new Thread(st);//这里创建了一个线程th,并关联st，准备执行。
    }


    /**
     * Called from the detail request's onCompleted, so playLink already holds the URL that success
     * stored.
     */
    private void initPlayer() {
        animation = ObjectAnimator.ofFloat(showIcon, "rotation", 0f, 360f);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setDuration(5000);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        player = new Player(sbAudio, tvAudioRunTime, tvAudioTotalTime);
        LogUtil.MyLog("playLink", "========playLink===" + playLink);
        player.playUrl(playLink);
        // playEnd stops the cover spin by saving the animation position, cancelling the animation
        // and stopping the CircleThread loop; playStart does nothing.
        player.setPlayerStatus(new Player.PlayerStatus() {
            @Override
            public void playStart() {
            }

            @Override
            public void playEnd() {
                LogUtil.MyLog("playEnd", "========playEnd===");
                currentPlayTime = animation.getCurrentPlayTime();
                animation.cancel();
                st.stopThread();
            }
        });
    }

    /**
     * The list starts with an empty data list; getDiscuss later replaces its content through the
     * adapter's notifyDataSetChanged.
     */
    private void initDiscuss() {
        List<DiscussDataBean.CommentsVOListBean> data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        discussAdapter = new FragmentPlayAuidoDiscussAdapter(this, data);
        recyclerView.setAdapter(discussAdapter);
        discussAdapter.setHeaderView(topView, recyclerView);

    }

    /**
     * Inflates the header layout without a parent, since the adapter attaches it to the list, then
     * wires the cover and share buttons.
     */
    private void initView() {

        topView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_paly_audio_top, null);
        tvAudioTotalTime = (TextView) topView.findViewById(R.id.tv_audio_total_time);
        tvAudioRunTime = (TextView) topView.findViewById(R.id.tv_audio_run_time);
        sbAudio = (SeekBar) topView.findViewById(R.id.sb_audio);
        showIcon = (SimpleDraweeView) topView.findViewById(R.id.show_icon);
        showGg = (SimpleDraweeView) topView.findViewById(R.id.show_bg);
        headerIcon = (SimpleDraweeView) topView.findViewById(R.id.headerIcon);
        headerIntro = (TextView) topView.findViewById(R.id.headerIntro);
        headerName = (TextView) topView.findViewById(R.id.headerName);
        content = (TextView) topView.findViewById(R.id.content);
        // The touch listener only watches vertical drags to close the comment bar.
        recyclerView.setOnTouchListener(this);

        showIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // player is assigned in initPlayer after the detail request completes; the cover
                // takes taps only from then on.
                if (!player.mediaPlayer.isPlaying()) {
                    // Resuming: while isStart is still true, th either has never run and starts
                    // now, or was started before and start throws IllegalThreadStateException,
                    // which is ignored. After a stop (isStart false), a new Thread wraps the same
                    // st.
                    player.play();
                    if (isStart){
                        try {
                            th.start();
                        } catch (IllegalThreadStateException e) {
                            //线程已启动过
                        }
                    }else {
                        //重新实例化线程
                        th = new Thread(st);//这里创建了一个线程th,并关联st，准备执行。
                        th.start();
                        isStart=true;
                    }

                } else {
                    // Pausing stops the spin loop but keeps th, so the next tap finds isStart
                    // false and creates a new thread.
                    player.pause();
                    st.stopThread();
                }

            }
        });
        // Setting the listener made the cover clickable; it stays off until the player exists.
        showIcon.setClickable(false);

        rightImg.setImageResource(R.mipmap.share);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its callbacks are built once; later taps only show it again.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(PlayAudioActivity.this, rootView);
                    sharePopupWindow.setShareCallBack(new SharePopupWindow.ShareCallBack() {
                        @Override
                        public void wxCallBack() {
                            // With shareVOBean cached, the share goes out at once; the last
                            // argument is false here, while wxFriendCallBack passes true.
                            if (shareVOBean != null) {
                                String urlPic = shareVOBean.getImageUrl();
                                String title = shareVOBean.getTitle();
                                String content = shareVOBean.getSubTitle();
                                String linkYrl = shareVOBean.getUrl();
                                WXShareUtil.getInstance(PlayAudioActivity.this).shareWebPage(urlPic, title, content, linkYrl, false);
                            } else {
                                // Without cached share data, getShareData fetches it, caches it
                                // and then shares with the same flag.
                                getShareData(false);
                            }

                        }

                        @Override
                        public void wxFriendCallBack() {
                            if (shareVOBean != null) {
                                String urlPic = shareVOBean.getImageUrl();
                                String title = shareVOBean.getTitle();
                                String content = shareVOBean.getSubTitle();
                                String linkYrl = shareVOBean.getUrl();
                                WXShareUtil.getInstance(PlayAudioActivity.this).shareWebPage(urlPic, title, content, linkYrl, true);
                            } else {
                                getShareData(true);

                            }
                        }
                    });
                }
                sharePopupWindow.showPopupWindow();

            }
        });
    }

    /**
     * Tracks a drag over the comment list: DOWN records oldY, MOVE updates nowY, and UP closes the
     * comment bar and keyboard when the two differ by more than 50 pixels. For example, down at
     * 300 and a last move at 240 gives 60, which closes the bar, while a last move at 260 gives
     * 40, which does not.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //触摸事件
                oldY = event.getY();
                Log.i("oldY", oldY + "");
                break;
            case MotionEvent.ACTION_UP: //离开事件
                Log.i("abs", Math.abs(oldY - nowY) + "");
                if (Math.abs(oldY - nowY) > 50) {
                    showSoftInputFromWindow(false);
                    disLl.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_MOVE: //移动事件
                nowY = event.getY();
                Log.i("nowY", nowY + "");
                break;
            default:
                break;
        }

        // Returning false leaves the event to the RecyclerView, so it keeps scrolling.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment bar and its keyboard; only a second back leaves the
        // screen.
        if (disLl.getVisibility() == View.VISIBLE) {
            disLl.setVisibility(View.GONE);
            showSoftInputFromWindow(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void finish() {
        if (animation != null) {
            animation.clone();
        }
        if (player != null) {
            player.stop();
        }
        // st exists from onCreate, so the spin loop is stopped without a null check; the player is
        // stopped only once initPlayer has created it.
        st.stopThread();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and the spin; a later tap on the cover resumes both.
        if (animation != null) {
            currentPlayTime = animation.getCurrentPlayTime();
            animation.cancel();
        }
        if (player != null) {
            player.pause();
        }
        st.stopThread();
    }

    /**
     * Bound by the view binder to five views; the praise entry may later get an empty listener
     * once the user has praised.
     */
    @OnClick({R.id.shop_cart, R.id.praise, R.id.send, R.id.discuss, R.id.record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss:
                disLl.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(true);
                break;
            case R.id.praise:
                addPraiseNum();
                break;
            case R.id.send:
                // The emptiness check uses the trimmed text, but the text sent is untrimmed.
                if (!TextUtils.isEmpty(dicuss.getText().toString().trim())) {
                    addComment(dicuss.getText().toString());
                } else {
                    ToastUtil.show("评论不能为空");
                }
                break;
            case R.id.shop_cart:
                // Without a buy URL the tap is ignored, which matches the dimmed look set in
                // getDetailData.
                if (!TextUtils.isEmpty(buyUrl)) {
                    Intent intent = new Intent(this, MallCommonH5Activity.class);
                    intent.putExtra(MallCommonH5Activity.URL_KEY, buyUrl);
                    startActivity(intent);
                }
                break;
            case R.id.record:
                // Recording needs a login; logged-out users go to LoginActivity, and logged-in
                // users go to the recording screen with this resource's cover URL and name.
                if (Constant.isLogin) {
                    Intent intent = new Intent(this, RecorderActivity.class);
                    intent.putExtra("showResourceCoverImg", showResourceCoverImg);
                    intent.putExtra("showResourceName", showResourceName);
                    startActivity(intent);
                } else {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
        }
    }

    /**
     * Sends the detail, praise and comment requests one after another without waiting between
     * them; only the detail request affects the player, through its onCompleted.
     */
    private void getDetailData() {
        HttpMehtod.getInstance().getMedioDetail(showResourceId, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // Each response takes the same path: the body is parsed into a BaseBean of the
                // expected type and handed to CustomNetCallBack, whose dealData reports it through
                // success or fail. fail is empty here, so a failed detail leaves the header blank
                // and playLink empty.
                BaseBean<MedioDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MedioDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<MedioDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<MedioDataBean>() {
                    @Override
                    public void success(MedioDataBean dataBean) {
                        //header
                        headerIcon.setImageURI(dataBean.getDetail().getRecordImg());
                        headerName.setText(dataBean.getDetail().getRecordName());
                        headerIntro.setText(dataBean.getDetail().getRecordIntro());
                        content.setText(dataBean.getDetail().getIntro());
                        //music
                        buyUrl = dataBean.getDetail().getBuyUrl();
                        // Both URLs are kept for onCompleted, which shows the cover and starts the
                        // player with them.
                        showResourceCoverImg = dataBean.getDetail().getWholeShowResourceCoverImg();
                        playLink = dataBean.getDetail().getWholePlayLink();
                        //shopCart
                        if (TextUtils.isEmpty(buyUrl)) {
                            // Alpha 127 out of 255 is about half, matching the text's 0.5 alpha,
                            // so the cart looks disabled when there is no buy URL.
                            shopCartImage.getDrawable().setAlpha(127);
                            shopCartText.setAlpha((float) 0.5);
                        } else {

                            shopCartImage.getDrawable().setAlpha(255);
                            shopCartText.setAlpha((float) 1);
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after onNext, so the cover URL and playLink stored in success are
                // available; the player is created and the cover made clickable only here.
                showIcon.setImageURI(showResourceCoverImg);
                showGg.setImageURI(showResourceCoverImg);
                initPlayer();
                showIcon.setClickable(true);
            }
        });
        //getPraiseNum
        Map<String, Object> praiseNumMap = new HashMap<>();
        // Type 3 is sent with each entity request on this screen.
        praiseNumMap.put("entityId", showResourceId);
        praiseNumMap.put("type", 3);
        HttpMehtod.getInstance().getPraiseNum(praiseNumMap, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<PraiseDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), PraiseDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<PraiseDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<PraiseDataBean>() {
                    @Override
                    public void success(PraiseDataBean dataBean) {
                        // When a praise is already recorded, the icon switches to the liked image
                        // and the praise click listener is replaced by an empty one, so further
                        // taps send nothing.
                        if (dataBean.getMPraiseVO().getIsHadPraise() == 1) {
                            //已点赞
                            isPraise.setImageResource(R.mipmap.like);
                            praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        // The count is shown only when it is non-empty; otherwise the layout's
                        // text stays.
                        if (!TextUtils.isEmpty(dataBean.getMPraiseVO().getPraiseNums()))
                            praiseNum.setText(dataBean.getMPraiseVO().getPraiseNums());
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
        //getDiscuss
        getDiscuss();
    }


    /**
     * Sends one praise, then updates the icon and count from the response the same way as the
     * first praise request, except that the count text is set even when empty.
     */
    private void addPraiseNum() {
        Map<String, Object> praiseNumMap = new HashMap<>();
        praiseNumMap.put("entityId", showResourceId);
        praiseNumMap.put("type", 3);
        HttpMehtod.getInstance().addPraiseNum(praiseNumMap, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<PraiseDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), PraiseDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<PraiseDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<PraiseDataBean>() {
                    @Override
                    public void success(PraiseDataBean dataBean) {
                        if (dataBean.getMPraiseVO().getIsHadPraise() == 1) {
                            //已点赞
                            isPraise.setImageResource(R.mipmap.like);
                            praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        praiseNum.setText(dataBean.getMPraiseVO().getPraiseNums());
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    /**
     * Loads the comments; it is called at start and again after a comment is added, each time
     * replacing the adapter's list.
     */
    private void getDiscuss() {
        Map<String, Object> discussMap = new HashMap<>();
        discussMap.put("entityId", showResourceId);
        discussMap.put("type", 3);
        HttpMehtod.getInstance().getDiscuss(discussMap, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<DiscussDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), DiscussDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<DiscussDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<DiscussDataBean>() {
                    @Override
                    public void success(DiscussDataBean dataBean) {
                        //set Discuss data
                        discussAdapter.notifyDataSetChanged(dataBean.getCommentsVOList());
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    /**
     * Posts the comment text for this resource; when the result is 1 it closes the bar and
     * keyboard, clears the input and reloads the list, and any other result leaves the text in
     * place.
     */
    private void addComment(String content) {
        Map<String, Object> discussMap = new HashMap<>();
        discussMap.put("entityId", showResourceId);
        discussMap.put("type", 3);
        discussMap.put("content", content);
        HttpMehtod.getInstance().addComment(discussMap, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<AddDiscussDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), AddDiscussDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<AddDiscussDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<AddDiscussDataBean>() {
                    @Override
                    public void success(AddDiscussDataBean dataBean) {
                        if (dataBean.getResult() == 1) {
                            //hide input and reload Discuss data
                            disLl.setVisibility(View.GONE);
                            showSoftInputFromWindow(false);
                            dicuss.setText("");
                            ToastUtil.show("评论成功");
                            getDiscuss();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    /**
     * Fetches share content, caches it in shareVOBean so later shares need no request, then shares
     * at once; isFirend goes unchanged to shareWebPage as its last argument.
     */
    private void getShareData(final boolean isFirend) {
        Map<String, Object> shareDataMap = new HashMap<>();
        shareDataMap.put("entityId", showResourceId);
        shareDataMap.put("shareType", 1);
        HttpMehtod.getInstance().getShareData(shareDataMap, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ShareDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ShareDataBean.class);
                CustomNetCallBack netCallBack = new CustomNetCallBack<ShareDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<ShareDataBean>() {
                    @Override
                    public void success(ShareDataBean dataBean) {
                        shareVOBean = dataBean.getShareVO();
                        String urlPic = shareVOBean.getImageUrl();
                        String title = shareVOBean.getTitle();
                        String content = shareVOBean.getSubTitle();
                        String linkYrl = shareVOBean.getUrl();
                        WXShareUtil.getInstance(PlayAudioActivity.this).shareWebPage(urlPic, title, content, linkYrl, isFirend);
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    /**
     * Focuses the comment input first so the keyboard goes to it; showing uses toggleSoftInput,
     * which flips the keyboard's state instead of forcing it on, and hiding uses the input's
     * window token.
     */
    public void showSoftInputFromWindow(boolean isShow) {
        dicuss.setFocusable(true);
        dicuss.setFocusableInTouchMode(true);
        dicuss.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(dicuss.getWindowToken(), 0);
        }
    }

    /**
     * Reports a view of this resource; the response body is ignored.
     */
    private void addPV() {
        Map<String, Object> praiseNumMap = new HashMap<>();
        praiseNumMap.put("entityId", showResourceId);
        praiseNumMap.put("type", 3);
        HttpMehtod.getInstance().addPV(praiseNumMap, new CustomNetSubscriber(this, false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
            }
        });
    }
}
