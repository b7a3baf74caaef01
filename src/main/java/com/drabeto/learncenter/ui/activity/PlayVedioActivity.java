/*
 * Shows one video resource: the player, its intro text and its image list sit in a header above a
 * scrolling comment list, with controls for likes, comments, sharing and a buy link. onCreate
 * binds the views, builds the header and the adapters, and reads showResourceId from the intent.
 * It then sends requests for the like state, the comments and the media detail, plus a page-view
 * report. The media-detail response fills playLink, showResourceCoverImg, intro and buyUrl, and
 * the player is set up only in that request's onCompleted, so every player and rotation step
 * depends on that request finishing. The comment bar disLl and the soft keyboard open from dis_bt
 * and close after a posted comment, a vertical drag on the list, or the back key.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AddDiscussDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.DiscussDataBean;
import com.drabeto.learncenter.bean.MedioDataBean;
import com.drabeto.learncenter.bean.PraiseDataBean;
import com.drabeto.learncenter.bean.ShareDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.FragmentPlayAuidoDiscussAdapter;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.SampleListener;
import com.drabeto.learncenter.ui.view.SharePopupWindow;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The OnTouchListener is attached to recyclerView, so that a vertical drag over the comments can
 * close the comment bar.
 */
public class PlayVedioActivity extends BaseActivity implements View.OnTouchListener{

    @Bind(R.id.vedio_play)
    CustomGSYVideoPlayer detailPlayer;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * imgList is not bound like the other views, because it lives in the header view topView
     * rather than in the activity layout.
     */
    RecyclerView imgList;
    @Bind(R.id.isPraise)
    ImageView isPraise;
    @Bind(R.id.praise_num)
    TextView praiseNum;
    @Bind(R.id.praise)
    LinearLayout praise;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.dicuss)
    EditText dicuss;
    @Bind(R.id.dis_ll)
    LinearLayout disLl;
    @Bind(R.id.shop_cart_image)
    ImageView shopCartImage;
    @Bind(R.id.shop_cart_text)
    TextView shopCartText;
    /**
     * topView is inflated by hand in initView and then handed to discussAdapter as the list
     * header, so the intro, images and empty view scroll together with the comments.
     */
    RelativeLayout topView;


    FragmentPlayAuidoDiscussAdapter discussAdapter;
    /**
     * Set to true only in the player's onPrepared callback. Together with isPause it decides
     * whether onConfigurationChanged reacts to a rotation.
     */
    private boolean isPlay;
    /**
     * Holds true from onPause until the next onResume, which blocks fullscreen switching while the
     * screen is in the background.
     */
    private boolean isPause;
    TextView content;


    /**
     * Created only in initVedio, after the detail request completes. Until then it is null, which
     * is why onBackPressed, onDestroy and the lock listener check it for null first.
     */
    private OrientationUtils orientationUtils;

    @Bind(R.id.back_image)
    ImageView backImage;
    @Bind(R.id.right_img)
    ImageView rightImg;
    ImgsAdatapter imgsAdapter;

    /**
     * This is the same list object that imgsAdapter displays. getShowDetail appends the server's
     * items to it, and the adapter is told to refresh in onCompleted.
     */
    ArrayList<MedioDataBean.DetailBean.ResourceVOListBean> imgsData;
    SharePopupWindow sharePopupWindow;
    /**
     * Stays null until a getShareData call succeeds. After that, both share callbacks reuse it
     * without sending another request.
     */
    ShareDataBean.ShareVOBean shareVOBean;
    SimpleDraweeView emptyView;

    /**
     * oldY records where a touch went down and nowY is updated on every move. onTouch compares the
     * two when the finger lifts.
     */
    float oldY = 0,nowY = 0;
    /**
     * The strings start empty, so initVedio still receives non-null values if the server leaves
     * fields unset. buyUrl starts as null, which TextUtils.isEmpty treats as empty.
     */
    String showResourceCoverImg = "",playLink = "",showResourceName = "",buyUrl;
    int showResourceId = 0;
    String intro = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_vedio, Status.STATUS);
        // Binding must run first, because initView already uses detailPlayer and backImage.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because it passes the topView built there to setHeaderView.
        // It also sets showResourceId, which every request below sends.
        initData();
        getDetailData();
        addPV();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // If the extra is missing the id becomes 0, and every request is then sent with entityId
        // 0.
        showResourceId = getIntent().getIntExtra("showResourceId",0);
        showResourceName = getIntent().getStringExtra("showResourceName");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.share);
        // The share popup is created on the first tap and reused afterwards, so the callbacks
        // inside it are registered only once.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(PlayVedioActivity.this,rootView);
                    sharePopupWindow.setShareCallBack(new SharePopupWindow.ShareCallBack() {
                        @Override
                        public void wxCallBack() {
                            // If share data was already fetched, sharing happens at once.
                            // Otherwise getShareData fetches it and shares with the same boolean
                            // flag, false here and true in wxFriendCallBack.
                            if (shareVOBean != null){
                                String urlPic = shareVOBean.getImageUrl();
                                String title = shareVOBean.getTitle();
                                String content = shareVOBean.getSubTitle();
                                String linkYrl = shareVOBean.getUrl();
                                WXShareUtil.getInstance(PlayVedioActivity.this).shareWebPage(urlPic, title,content, linkYrl, false);
                            }else{
                                getShareData(false);
                            }
                        }

                        @Override
                        public void wxFriendCallBack() {
                            if (shareVOBean != null){
                                String urlPic = shareVOBean.getImageUrl();
                                String title = shareVOBean.getTitle();
                                String content = shareVOBean.getSubTitle();
                                String linkYrl = shareVOBean.getUrl();
                                WXShareUtil.getInstance(PlayVedioActivity.this).shareWebPage(urlPic, title,content, linkYrl, true);
                            }else{
                                getShareData(true);
                            }
                        }
                    });
                }
                sharePopupWindow.showPopupWindow();
            }
        });
        // The comment list starts empty. getDiscuss later replaces its contents through
        // notifyDataSetChanged.
        ArrayList<DiscussDataBean.CommentsVOListBean> data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        discussAdapter = new FragmentPlayAuidoDiscussAdapter(this,data);

        recyclerView.setAdapter(discussAdapter);
        discussAdapter.setHeaderView(topView,recyclerView);
        recyclerView.setOnTouchListener(this);
    }

    /**
     * Closes the comment bar after a vertical drag. Example: a touch goes down at y=400 and the
     * last move is at y=320; |400−320| = 80, which is above 50, so the keyboard and disLl are
     * hidden. A drag of 30 pixels leaves them alone.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                oldY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(oldY-nowY)>50){
                    showSoftInputFromWindow(false);
                    disLl.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                nowY = event.getY();
                break;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls as usual.
        return false;
    }


    private void initView() {
        // The header is inflated without a parent and attached later by
        // discussAdapter.setHeaderView.
        topView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_play_vedio_top,null);
        imgList = (RecyclerView) topView.findViewById(R.id.imgList);
        content = (TextView) topView.findViewById(R.id.content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (SimpleDraweeView) topView.findViewById(R.id.empty_view);
        imgList = (RecyclerView) topView.findViewById(R.id.imgList);
        imgsData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        imgList.setLayoutManager(manager);

        // The player's own back button is hidden because backImage closes the screen instead.
        // resolveNormalVideoUI hides the button again later.
        detailPlayer.getBackButton().setVisibility(View.GONE);
        imgsAdapter = new ImgsAdatapter(this,imgsData);
        imgList.setAdapter(imgsAdapter);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows each resource's whole cover image. The root view of each row is used directly as the
     * image view.
     */
    class ImgsAdatapter extends CommonRecycleViewAdapter<MedioDataBean.DetailBean.ResourceVOListBean>{

        public ImgsAdatapter(Context mContext, List<MedioDataBean.DetailBean.ResourceVOListBean> itemDatas) {
            super(mContext, R.layout.activity_play_audio_img_item, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, MedioDataBean.DetailBean.ResourceVOListBean item, int position) {
            // This cast requires the root of activity_play_audio_img_item to be a
            // SimpleDraweeView.
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getRoorView();
            simpleDraweeView.setImageURI(item.getWholeCoverImg());
        }
    }
    /**
     * 初始化视频
     */
    private void initVedio() {
        // This is reached only from getShowDetail's onCompleted, so playLink, showResourceName,
        // showResourceCoverImg and intro already hold the server's values or their defaults.
        LogUtil.MyLog("initVedio","=====initVedio===="+playLink);
        content.setText(intro);
        List<GSYVideoModel> urls = new ArrayList<>();
        urls.add(new GSYVideoModel(playLink,showResourceName));
        detailPlayer.setUp(playLink,false,showResourceName );
        // The thumbnail view is built in code: it shows the default_vedio placeholder until the
        // cover image loads, then fits the image inside the player.
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.default_vedio);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setHierarchy(hierarchy);
        imageView.setImageURI(showResourceCoverImg);
        detailPlayer.setThumbImageView(imageView);
        detailPlayer.startPlayLogic();


        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Player gestures are on, while automatic rotation and landscape lock are off. Rotation is
        // left to orientationUtils and onConfigurationChanged.
        detailPlayer.setIsTouchWiget(true);
        //大小屏切换，旋转方向，具体参数请查看GSYVideoPlayer的类
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);

        detailPlayer.startPlayLogic();

        // Rotation is asked for first, then the player is moved into a fullscreen window.
        // onBackPressed triggers this same button to leave landscape.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(PlayVedioActivity.this, true, true);

            }
        });
        // onPrepared turns on orientation following and sets isPlay, which unblocks
        // onConfigurationChanged. Leaving fullscreen returns the screen to portrait through
        // orientationUtils.
        detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });

        // While the player is locked, orientation following is switched off, so rotating the
        // device does not change the layout.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

    }

    /**
     * releaseAllVideos is a static call on GSYVideoPlayer. orientationUtils can still be null here
     * if the detail request never completed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    /**
     * There are three outcomes. In landscape, the fullscreen button is clicked to go back to
     * portrait. If the comment bar is open, it and the keyboard are closed and the screen stays.
     * Otherwise the player is released and the activity closes through super.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            detailPlayer.getFullscreenButton().performClick();
        }else{
            if (detailPlayer != null && disLl.getVisibility() != View.VISIBLE) {
                // Clearing the callback stops player events from touching views while the screen
                // is closing. Back that only hides the comment bar keeps the video.
                detailPlayer.setStandardVideoAllCallBack(null);
                GSYVideoPlayer.releaseAllVideos();
            }
            if (disLl.getVisibility() == View.VISIBLE){
                disLl.setVisibility(View.GONE);
                showSoftInputFromWindow(false);
            }else{
                super.onBackPressed();
            }

        }
    }

    /**
     * The video is paused here, and isPause keeps rotation changes from switching fullscreen until
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }


    /**
     *  监听屏幕方向旋转处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Acts only when the video has been prepared and the screen is in the foreground.
        // Landscape opens fullscreen unless it is already open; any other orientation leaves
        // fullscreen if it is open and turns orientation following back on.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(this, true, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }


    /**
     * The title view is hidden, so the text set on it is never seen.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setText("测试视频");
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }



    /**
     * This handler is registered through the view binder, so every tap that reaches it has passed
     * through the debouncing listener.
     */
    @OnClick({R.id.send, R.id.praise,R.id.shop_cart,R.id.dis_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // The text is trimmed only for the empty check, and the untrimmed text is posted.
                // For example, "  hi " is sent as "  hi ", while "   " is rejected with a toast.
                if (!TextUtils.isEmpty(dicuss.getText().toString().trim())){
                    addComment(dicuss.getText().toString());
                }else{
                    ToastUtil.show("评论不能为空");
                }
                break;
            case R.id.praise:
                addPraiseNum();
                break;
            case R.id.shop_cart:
                if (!TextUtils.isEmpty(buyUrl)){
                    Intent intent = new Intent(this, MallCommonH5Activity.class);
                    intent.putExtra(MallCommonH5Activity.URL_KEY,buyUrl);
                    startActivity(intent);
                }else{
                    // With no buy link the cart is only dimmed: the drawable is set to alpha 127
                    // out of 255, and the text to alpha 0.5, the same dimmed state that
                    // getShowDetail sets.
                    shopCartImage.getDrawable().setAlpha(127);
                    shopCartText.setAlpha(0.5f);
                }
                break;
            case R.id.dis_bt:
                disLl.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(true);
                break;
        }
    }

    /**
     * Fetches whether the user has already liked this resource, and the like count. getDiscuss and
     * getShowDetail are called right after this request is sent, not from its callback, so their
     * responses do not wait on this one.
     */
    private void getDetailData() {
        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        // Every request on this screen that sends entityId uses type 3, except getShareData, which
        // sends shareType 1.
        params.put("type",3);
        HttpMehtod.getInstance().getPraiseNum(params, new CustomNetSubscriber(PlayVedioActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<PraiseDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), PraiseDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<PraiseDataBean>() {
                    @Override
                    public void success(PraiseDataBean dataBean) {
                        // When isHadPraise is 1, the icon switches to liked and praise's listener
                        // is replaced with one that does nothing. Later taps therefore no longer
                        // reach onClick, so a second like is never sent.
                        if (dataBean.getMPraiseVO().getIsHadPraise()==1){
                            isPraise.setImageResource(R.mipmap.like);
                            praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }


                        // The count is replaced only when the server sends a non-empty value, so
                        // the layout's own text stays otherwise.
                        if (!TextUtils.isEmpty(dataBean.getMPraiseVO().getPraiseNums())){
                            praiseNum.setText(dataBean.getMPraiseVO().getPraiseNums());
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
            
        });
        getDiscuss();
        getShowDetail();
        
    }

    /**
     * Replaces the whole comment list with the server's list. addComment calls this again to
     * refresh the list after a comment is posted.
     */
    private void getDiscuss() {
        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        params.put("type",3);
        HttpMehtod.getInstance().getDiscuss(params, new CustomNetSubscriber(PlayVedioActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<DiscussDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), DiscussDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<DiscussDataBean>() {
                    @Override
                    public void success(DiscussDataBean dataBean) {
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
     * onNext stores the link, cover, intro and buyUrl, and adds the image items. onCompleted then
     * starts the player and refreshes the image list. This is called only from getDetailData, so
     * addAll appends to an empty list. Example: three resource items give a list of size 3, so
     * imgList shows and emptyView hides; a null list leaves size 0 and shows emptyView.
     */
    private void getShowDetail(){

        HttpMehtod.getInstance().getMedioDetail(showResourceId, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<MedioDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MedioDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<MedioDataBean>() {
                    @Override
                    public void success(MedioDataBean dataBean) {
                        buyUrl = dataBean.getDetail().getBuyUrl();
                        playLink = dataBean.getDetail().getWholePlayLink() ;
                        showResourceCoverImg = dataBean.getDetail().getWholeShowResourceCoverImg();
                        intro = dataBean.getDetail().getIntro();
                        if (dataBean.getDetail().getResourceVOList()!=null){
                            imgsData.addAll(dataBean.getDetail().getResourceVOList());
                        }
                        if (imgsData.size()>0){
                            imgList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }else{
                            imgList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // The cart is dimmed (127 and 0.5) when there is no buy link and fully
                        // opaque (255 and 1) when there is one, matching what onClick checks
                        // before it opens the link.
                        if (TextUtils.isEmpty(buyUrl))
                        {
                            shopCartImage.getDrawable().setAlpha(127);
                            shopCartText.setAlpha(0.5f);
                        }else{
                            shopCartImage.getDrawable().setAlpha(255);
                            shopCartText.setAlpha(1);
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
                initVedio();
                imgsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends a like. On success it applies the same icon and listener change as getDetailData, but
     * it always writes the returned count, even when that count is empty.
     */
    private void addPraiseNum() {
        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        params.put("type",3);
        HttpMehtod.getInstance().addPraiseNum(params, new CustomNetSubscriber(PlayVedioActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<PraiseDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), PraiseDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<PraiseDataBean>() {
                    @Override
                    public void success(PraiseDataBean dataBean) {
                        if (dataBean.getMPraiseVO().getIsHadPraise()==1){
                            isPraise.setImageResource(R.mipmap.like);
                            praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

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
     * Posts the untrimmed text. Only a result of 1 clears the input, closes the bar and keyboard,
     * shows a toast and reloads the comments; any other result leaves the bar open with the text
     * still in it.
     */
    private void addComment(String content) {
        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        params.put("type",3);
        params.put("content",content);
        HttpMehtod.getInstance().addComment(params, new CustomNetSubscriber(PlayVedioActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<AddDiscussDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), AddDiscussDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<AddDiscussDataBean>() {
                    @Override
                    public void success(AddDiscussDataBean dataBean) {
                        if (dataBean.getResult() == 1){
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
     * isFirend is passed on unchanged to shareWebPage. Storing shareVOBean lets later taps share
     * without sending this request again.
     */
    private void getShareData(final boolean isFirend) {

        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        params.put("shareType",1);
        HttpMehtod.getInstance().getShareData(params, new CustomNetSubscriber(PlayVedioActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ShareDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ShareDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ShareDataBean>() {
                    @Override
                    public void success(ShareDataBean dataBean) {
                        shareVOBean = dataBean.getShareVO();
                        String urlPic = shareVOBean.getImageUrl();
                        String title = shareVOBean.getTitle();
                        String content = shareVOBean.getSubTitle();
                        String linkYrl = shareVOBean.getUrl();
                        WXShareUtil.getInstance(PlayVedioActivity.this).shareWebPage(urlPic, title,content, linkYrl, isFirend);

                    }

                    @Override
                    public void fail(String errorCode) {


                    }
                }).dealData();
            }
        });
    }

    /**
     * Reports a page view and ignores the response body.
     */
    private void addPV() {
        Map<String,Object>params = new HashMap<>();
        params.put("entityId",showResourceId);
        params.put("type",3);
        HttpMehtod.getInstance().addPV(params, new CustomNetSubscriber(PlayVedioActivity.this, false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

            }
        });
    }

    /**
     * Focus is moved to dicuss in both cases, before the keyboard is shown or hidden. Hiding uses
     * dicuss's window token.
     */
    public void showSoftInputFromWindow(boolean isShow) {
        dicuss.setFocusable(true);
        dicuss.setFocusableInTouchMode(true);
        dicuss.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow){
            // toggleSoftInput switches the keyboard's current state rather than forcing it to
            // show, so the outcome depends on whether the keyboard is already open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else{
            imm.hideSoftInputFromWindow(dicuss.getWindowToken(), 0);
        }

    }
}
