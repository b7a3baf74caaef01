/*
 * Shows a lecturer's profile page: a header with portrait, name, profile text, identity badges,
 * kindergarten and a photo album, above a paged list of that person's stories with pull-to-refresh
 * and load-more. onCreate binds views, reads fid and nickname from the intent, builds the header
 * and adapters, then starts two requests. getUserInfo parses the profile into infoBean and applies
 * it to the header through infoNotify when the request completes. getStoryData appends each page
 * to storyList, which the list adapter shares. PageIndex tracks the page: refresh resets it and
 * clears the shared lists before refetching, and a failed load-more steps it back.
 */
package com.drabeto.learncenter.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.FFlibraryStoryBean;
import com.drabeto.learncenter.bean.GoldLectureInfoBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.Album4Adapter;
import com.drabeto.learncenter.ui.adapter.GoldLectureInfoAlbumAdapter;
import com.drabeto.learncenter.ui.adapter.GoldLecturePersonalAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.ui.view.SharePopupWindow;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ProgressUtil;
import com.drabeto.learncenter.utils.StrUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 金牌讲师
 */

public class GoldLecturerActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate.
     */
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
    @Bind(R.id.gold_lecture_recycle)
    RecyclerView goldLectureRecycle;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;


    /**
     * Created in initRecycle; it holds the header view and the audio player that onDestroy and
     * refresh stop.
     */
    GoldLecturePersonalAdapter personalAdapter;

    /**
     * Lecturer id from the intent, sent as Fid for the profile and as FancyId for stories.
     */
    private String fid;
    /**
     * adapter drives the full album grid over list; album4Adapter drives the short grid over list
     * and list4.
     */
    GoldLectureInfoAlbumAdapter adapter;
    Album4Adapter album4Adapter;


    /**
     * Progress dialog shared by both requests; it is created in initView, before either request
     * starts.
     */
    Dialog dialog;
    View topView;
    SimpleDraweeView headView;
    TextView headName;
    TextView decription;

    TextView headLevel;
    TextView infoDown;
    ImageView vipImage1, vipImage2, vipImage3;
    TextView kindergartenNameTxt;
    FrameLayout albumRecycleLayout;

    /**
     * Two album grids stacked in albumRecycleLayout; the adapters' click callbacks show one and
     * hide the other.
     */
    RecyclerView albumRecycleFull;
    RecyclerView albumRecyle4;
    //相册集合
    List<String> list = new ArrayList<>();
    /**
     * Holds at most the first four photos, for the short grid.
     */
    List<String> list4 = new ArrayList<>();
    //故事集合
    List<FFlibraryStoryBean.ResultBean> storyList = new ArrayList<>();
    /**
     * Last parsed profile response. It is null until the first profile request delivers, and the
     * share button does nothing until then.
     */
    GoldLectureInfoBean infoBean;
    //判断能否展开
    boolean isShow4 = false;


    /**
     * Type code from StrUtil.checkUserType over the identity ids; it selects the level label in
     * infoNotify.
     */
    int memberType;//用户身份判定
    /**
     * 1-based story page. Load-more raises it before requesting, and refresh sets it back to 1.
     */
    private int PageIndex = 1;

    /**
     * Passed to the list adapter at creation; getStringExtra returns null when the intent has no
     * nick_name extra.
     */
    String nickName = "";
    /**
     * One-shot guard so the layout listener in infoNotify sets the collapsed state only once.
     * Nothing resets it, so a later refresh does not redo that check.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_lecturer, Status.STATUS, "");
        // Binding must precede initView, which uses title and rightImg.
        ButterKnife.bind(this);
        // Runs before initRecycle and the requests, which read nickName and fid.
        getIntentData();
        initView();
        initRecycle();
        initXRefresh();
        getUserInfo();
        getStoryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // personalAdapter is set in initRecycle, which onCreate always runs first.
        if (personalAdapter.audioPlayer != null) {
            personalAdapter.audioPlayer.stop();
        }
    }

    private void getIntentData() {
        fid = getIntent().getStringExtra("fid");
        nickName = getIntent().getStringExtra("nick_name");
    }

    /**
     * Uses the current line count as the state. Under 3 lines is treated as collapsed or short, so
     * the text is expanded and the toggle reads "收起". 3 or more lines are collapsed to two with an
     * ending ellipsis. Example: an expanded 5-line profile gives 5 ≥ 3, so it collapses.
     */
    private void isExpand() {
        if (decription.getLineCount() < 3) {
            decription.setMaxLines(Integer.MAX_VALUE);
            decription.setEllipsize(null);
            infoDown.setText("收起");
            infoDown.setVisibility(View.VISIBLE);
            infoDown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.pack_up), null, null, null);
        } else {
            infoDown.setVisibility(View.VISIBLE);
            decription.setMaxLines(2);
            decription.setEllipsize(TextUtils.TruncateAt.END);
            infoDown.setText("完全简介");
            infoDown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gold_lecture_down), null, null, null);
        }
    }

    /**
     * Updates the header only when the code is "OK" and the result is non-null; otherwise the
     * header keeps its earlier content.
     */
    private void infoNotify() {
        if (infoBean != null && "OK".equals(infoBean.getCode())) {
            GoldLectureInfoBean.ResultBean resultBean = infoBean.getResult();
            if (resultBean != null) {
                title.setText(resultBean.getNickName());
                headName.setText(resultBean.getNickName());
                decription.setText(resultBean.getPersonalProfile());
                // The text is expanded first so the first layout pass measures the full line
                // count.
                decription.setMaxLines(Integer.MAX_VALUE);
                decription.setEllipsize(null);
                // The listener is not removed and each profile load adds one, so only the flag
                // keeps it from acting again.
                decription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (flag) {
                            flag = false;
                            // Example: a 5-line profile is clamped to two lines with the toggle
                            // shown; a 2-line profile hides the toggle.
                            if (decription.getLineCount() < 3) {
                                infoDown.setVisibility(View.GONE);
                            } else {
                                decription.setMaxLines(2);
                                infoDown.setVisibility(View.VISIBLE);
                                infoDown.setText("完全简介");
                                decription.setEllipsize(TextUtils.TruncateAt.END);
                            }
                        }
                    }
                });


                // Adds the fixed size suffix to the portrait path before building the image URI.
                headView.setImageURI(Utils.getImgUri(resultBean.getPortrait() + "/sscc_h200_w200"));
                List<Integer> integers = new ArrayList<>();
                // Each identification id must parse as an integer, or valueOf throws. A null
                // identification list leaves the list of ids empty.
                if (resultBean.getIdentification() != null) {
                    for (GoldLectureInfoBean.ResultBean.IdentificationBean mIdentificationEntity : resultBean.getIdentification()) {
                        integers.add(Integer.valueOf(mIdentificationEntity.getId()));
                    }
                }
                memberType = StrUtil.checkUserType(integers);

                // Ids 1, 2 and 3 each reveal one VIP icon, and other ids show none. No line here
                // hides an icon again, so icons shown by an earlier load stay visible.
                for (Integer vipId : integers) {
                    switch (vipId) {
                        case 1:
                            vipImage1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            vipImage2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            vipImage3.setVisibility(View.VISIBLE);
                    }
                }
                //分中心讲师
                if (memberType >= 8) {
                    headLevel.setText(StrUtil.getMemberType(memberType));
                    headLevel.setBackgroundResource(R.drawable.label_yellow_shape);
                } else if (memberType < 8 && memberType >= 5) {
                    headLevel.setText(StrUtil.getMemberType(memberType));
                    switch (memberType) {
                        case 5:
                            headLevel.setBackgroundResource(R.drawable.label_yellow_shape);
                            break;
                        case 6:
                            headLevel.setBackgroundResource(R.drawable.label_orange_shape);
                            break;
                        case 7:
                            headLevel.setBackgroundResource(R.drawable.label_green_shape);
                            break;
                    }
                } else if (memberType == 4) {
                    headLevel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gold_teacher_identify), null, null, null);
                    headLevel.setText("认证");
                } else {
                    headLevel.setVisibility(View.GONE);
                }


                String kindergartenName = "";
                // With identity id 5, the name comes from the first educational institution.
                // Otherwise it comes from the first kid, and headName also gets the kid's age.
                if (integers.contains(5)) {
                    if (resultBean.getEduInstitutions() != null && resultBean.getEduInstitutions().size() > 0) {
                        //幼儿园ID
                        String kindergartenId = String.valueOf(resultBean.getEduInstitutions().get(0).getId());
                        kindergartenName = resultBean.getEduInstitutions().get(0).getName();
                    }
                } else {
                    if (resultBean.getKids() != null && resultBean.getKids().size() > 0) {
                        //幼儿园ID
                        String kindergartenId = String.valueOf(resultBean.getKids().get(0).getKindergartenId());
                        kindergartenName = resultBean.getKids().get(0).getKindergartenName();
                        // Example: nickname "A" with a kid aged 4 gives "A·宝宝4 岁".
                        headName.setText(resultBean.getNickName() + "·宝宝" + resultBean.getKids().get(0).getAge() + " 岁");
                    }
                }

                if (resultBean.getIdentification() != null) {
                    for (GoldLectureInfoBean.ResultBean.IdentificationBean identificationEntity : resultBean.getIdentification()) {
                        if (identificationEntity.getId().equals(String.valueOf(memberType))) {
                        }
                    }
                }

                // A null or empty name hides the kindergarten line.
                if (TextUtils.isEmpty(kindergartenName)) {
                    kindergartenNameTxt.setVisibility(View.GONE);
                } else {
                    kindergartenNameTxt.setVisibility(View.VISIBLE);
                    kindergartenNameTxt.setText(kindergartenName);
                }


                // A null or empty album hides the album area. Up to 4 photos fill both lists with
                // no expand option. More than 4 put every photo in list and the first four in
                // list4, with setShow4(true). Example: 6 photos give list 6 items and list4 items
                // 0 to 3.
                List<String> personalPhotos = resultBean.getPhotos();//获取相册数据

                if (personalPhotos == null || personalPhotos.size() == 0) {
                    albumRecycleLayout.setVisibility(View.GONE);
                } else if (personalPhotos.size() <= 4) {
                    isShow4 = false;
                    // The more-than-four branch appends to list4 without clearing it; onRefresh
                    // empties list and list4 before it refetches the profile.
                    list4.clear();
                    list4.addAll(personalPhotos);
                    list.addAll(personalPhotos);
                    albumRecycleLayout.setVisibility(View.VISIBLE);
                    albumRecyle4.setVisibility(View.VISIBLE);
                    albumRecycleFull.setVisibility(View.GONE);
                    album4Adapter.setShow4(isShow4);
                    album4Adapter.notifyDataSetChanged();
                } else {
                    isShow4 = true;
                    list.clear();
                    list.addAll(personalPhotos);
                    albumRecycleLayout.setVisibility(View.VISIBLE);
                    albumRecyle4.setVisibility(View.VISIBLE);
                    albumRecycleFull.setVisibility(View.GONE);
                    for (int i = 0; i < personalPhotos.size(); i++) {
                        if (i < 4) {
                            list4.add(personalPhotos.get(i));
                        }
                    }

                    album4Adapter.setShow4(isShow4);
                    album4Adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        // Sends the current time and Fid. A failed request skips infoNotify, so the header keeps
        // what it showed before.
        String currentTime = String.valueOf(Utils.getCurrentTimeMillis());
        HashMap<String, String> valueData = new HashMap<>();
        valueData.put("time", currentTime);
        valueData.put("Fid", fid);

        HttpMehtod.getInstance().getGoldLectureInfo(valueData, new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Shown only if not already showing, because both requests share the dialog.
                // Whichever request ends first dismisses it.
                if (null != dialog && !dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
                infoNotify();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                String result = NetUtil.getResResult(response);
                Gson gson = new Gson();
                infoBean = gson.fromJson(result, GoldLectureInfoBean.class);
            }
        });
    }

    /**
     * 个人发布的故事
     */
    private void getStoryData() {
        // Requests the page named by PageIndex, which the caller sets before calling.
        String time = String.valueOf(Utils.getCurrentTimeMillis());
        Map<String, String> valueData = new HashMap<>();
        valueData.put("PageIndex", String.valueOf(PageIndex));
        valueData.put("FancyId", fid);
        valueData.put("time", time);
        HttpMehtod.getInstance().getGoldLecutreStory(valueData, new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (null != dialog && !dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                // Page 1 came from onCreate or a refresh, so the refresh header is stopped. A
                // failed later page steps PageIndex back so the next load-more asks for the same
                // page. Example: load-more moves 2 to 3, that request fails, and PageIndex returns
                // to 2.
                if (PageIndex == 1) {
                    xRefreshView.stopRefresh();
                } else {
                    xRefreshView.stopLoadMore();
                    PageIndex--;
                }
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                String result = NetUtil.getResResult(response);
                Gson gson = new Gson();
                FFlibraryStoryBean bean = gson.fromJson(result, FFlibraryStoryBean.class);
                // Page 1 came from a refresh and ends the refresh animation. Later pages end
                // load-more. A page of fewer than 10 items marks loading complete. A null result
                // adds no stories.
                if ("OK".equals(bean.getCode())) {
                    if (PageIndex == 1) {
                        xRefreshView.stopRefresh();
                    } else {
                        xRefreshView.stopLoadMore();
                    }

                    // Example: a page of 7 stories is under 10, so it marks loading complete.
                    if (bean.getResult() != null && bean.getResult().size() < 10) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullLoadEnable(true);
                    }

                    if (bean.getResult() != null) {
                        storyList.addAll(bean.getResult());
                    }
                    // storyList is shared with personalAdapter, so the appended stories appear
                    // after this notify.
                    personalAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the share title, text, image and link from infoBean and opens the share popup. It
     * dereferences infoBean.getResult() and its nickname, so both must be non-null; the click
     * listener checks only infoBean.
     */
    private void personalShare() {

        String shareTitle = "";
        final String contentStr = infoBean.getResult().getPersonalProfile();
        String picUrl = Utils.getImgUrlUtil(infoBean.getResult().getPortrait() + "/sscc_h200_w200");
        final String fid = infoBean.getResult().getFid();

        // Link is the page URL from Utils.getUrlIndex with the lecturer's fid as a query
        // parameter.
        final String webPageUrl = Utils.getUrlIndex("PersonIndex-Share") + "?fid=" + fid;

        // Types 5 to 7 and the default branch choose between the same two titles.
        switch (memberType) {
            case 5:
            case 6:
            case 7:
                // Matching names give the first-person title. When names differ, the else-if
                // condition always holds, so shareTitle is set in every case that completes.
                if (infoBean.getResult().getNickName().equals(LoginUserSharePrefernce.getName())) {
                    //教师分享
                    shareTitle = "我是" + infoBean.getResult().getNickName() + "老师,我在凡学为孩子讲故事，点亮孩子的阅读之光。";
                } else if (!(infoBean.getResult().getNickName().equals(LoginUserSharePrefernce.getName()) && !TextUtils.isEmpty(LoginUserSharePrefernce.getName()))) {
                    //其他人分享老师，文案变化
                    shareTitle = infoBean.getResult().getNickName() + "老师在凡学为孩子讲故事，点亮孩子的阅读之光。";
                }


                break;
            default:
                if (infoBean.getResult().getNickName().equals(LoginUserSharePrefernce.getName())) {
                    //教师分享
                    shareTitle = "我是" + infoBean.getResult().getNickName() + "老师,我在凡学为孩子讲故事，点亮孩子的阅读之光。";
                } else if (!(infoBean.getResult().getNickName().equals(LoginUserSharePrefernce.getName()) && !TextUtils.isEmpty(LoginUserSharePrefernce.getName()))) {
                    //其他人分享老师，文案变化
                    shareTitle = infoBean.getResult().getNickName() + "老师在凡学为孩子讲故事，点亮孩子的阅读之光。";
                }
                break;
        }

        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, goldLectureRecycle);
        // shareTitle is reassigned above, so it is not effectively final; this copy lets the
        // anonymous callback capture it.
        String finalShareTitle = shareTitle;
        sharePopupWindow.setShareCallBack(new SharePopupWindow.ShareCallBack() {
            @Override
            public void wxCallBack() {
                // The two callbacks make the same share call and differ only in the final flag.
                WXShareUtil.getInstance(GoldLecturerActivity.this).shareWebPage(picUrl, finalShareTitle, contentStr, webPageUrl, false);
            }

            @Override
            public void wxFriendCallBack() {
                WXShareUtil.getInstance(GoldLecturerActivity.this).shareWebPage(picUrl, finalShareTitle, contentStr, webPageUrl, true);
            }
        });
        sharePopupWindow.showPopupWindow();
    }


    private void initView() {
        // Created before any request so that both requests can show it.
        dialog = ProgressUtil.creatRequestDialog(this, "正在发送电波");
        title.setText("姓名");
        rightImg.setImageResource(R.mipmap.share);
        rightImg.setVisibility(View.VISIBLE);
        /**
         * 分享监听
         */
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoBean != null) {
                    personalShare();
                }

            }
        });

        // Inflated with no parent; initRecycle attaches it to the list as the adapter's header.
        topView = getLayoutInflater().inflate(R.layout.gold_lecturer_personal_head, null);
        headView = (SimpleDraweeView) topView.findViewById(R.id.headerIcon);
        headName = (TextView) topView.findViewById(R.id.headerName);
        decription = (TextView) topView.findViewById(R.id.personal_info);
        headLevel = (TextView) topView.findViewById(R.id.lecture_level_text);
        kindergartenNameTxt = (TextView) topView.findViewById(R.id.txt_personal_kindergarten);
        vipImage1 = (ImageView) topView.findViewById(R.id.img_vip1);
        vipImage2 = (ImageView) topView.findViewById(R.id.img_vip2);
        vipImage3 = (ImageView) topView.findViewById(R.id.img_vip3);
        infoDown = (TextView) topView.findViewById(R.id.total_intro_image);

        albumRecycleFull = (RecyclerView) topView.findViewById(R.id.album_full_recycle);
        albumRecyle4 = (RecyclerView) topView.findViewById(R.id.album_4_recycle);
        albumRecycleLayout = (FrameLayout) topView.findViewById(R.id.album_recycle_layout);

        // The toggle only appears after infoNotify has measured the profile text.
        infoDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpand();//TextView展开折叠

            }
        });

    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goldLectureRecycle.setLayoutManager(manager);
        // The adapter gets the same storyList that getStoryData appends to and refresh clears.
        personalAdapter = new GoldLecturePersonalAdapter(this, nickName, storyList);
        goldLectureRecycle.setAdapter(personalAdapter);
        // Needs topView, so initView must run before this method.
        personalAdapter.setHeaderView(topView, goldLectureRecycle);


        // The full grid gets isShow4 at construction, when it is still false. A click in it
        // switches back to the short grid.
        adapter = new GoldLectureInfoAlbumAdapter(this, isShow4, list, new AlbumImpl() {
            @Override
            public void onClick(int position) {

                albumRecyle4.setVisibility(View.VISIBLE);
                albumRecycleFull.setVisibility(View.GONE);
            }
        });
        //需要区分4个和全部的集合

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        // Each grid gets its own divider decoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.album_borde));
        albumRecycleFull.addItemDecoration(dividerItemDecoration);

        albumRecycleFull.setLayoutManager(layoutManager);
        albumRecycleFull.setAdapter(adapter);


        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration2.setDrawable(getResources().getDrawable(R.drawable.album_borde));
        albumRecyle4.addItemDecoration(dividerItemDecoration2);
        albumRecyle4.setLayoutManager(linearLayoutManager);
        // The short grid shares list with the full grid and also reads list4. A click in it
        // switches to the full grid.
        album4Adapter = new Album4Adapter(this, isShow4, list, list4, new AlbumImpl() {
            @Override
            public void onClick(int position) {

                albumRecyle4.setVisibility(View.GONE);
                albumRecycleFull.setVisibility(View.VISIBLE);
            }
        });
        albumRecyle4.setAdapter(album4Adapter);


    }

    private void initXRefresh() {

        xRefreshView.setPullLoadEnable(true);
        // The load-more footer is set on the adapter, so initRecycle must run first.
        personalAdapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh stops any playing story audio, resets to page 1, and empties the
                // stories and both album lists. It then refetches both requests, and the cleared
                // lists keep photos and stories from being doubled.
                if (personalAdapter.audioPlayer != null) {
                    personalAdapter.audioPlayer.stop();
                }
                PageIndex = 1;
                storyList.clear();
                list.clear();
                list4.clear();
                getStoryData();
                getUserInfo();

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request; getStoryData lowers it again if the request fails.
                PageIndex++;
                getStoryData();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }


}
