/*
 * Lists a lecturer's stories, plays their audio through one shared AudioPlayer and offers sharing.
 * Each item's canPlay flag marks the story now playing, and bindView reads it to pick the icon.
 * refreshVolumeView clears every item's flags, marks one, and rebinds all rows. The play icon
 * calls playAudioItem, which starts an idle story or pauses the playing one. The share button
 * builds a title, cover and link for a SharePopupWindow.
 */
package com.drabeto.learncenter.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.FFlibraryStoryBean;
import com.drabeto.learncenter.common.AudioPlayer;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.view.SharePopupWindow;
import com.drabeto.learncenter.utils.DataUtil;
import com.drabeto.learncenter.utils.StrUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

public class GoldLecturePersonalAdapter extends CommonRecycleViewAdapter<FFlibraryStoryBean.ResultBean>{
    /**
     * Created on the first play and then reused for every story by switching its data source.
     */
    public AudioPlayer audioPlayer;
    Activity context;
    List<FFlibraryStoryBean.ResultBean> itemDatas;
    String nickName;
    boolean isPlay;
    /**
     * itemDatas is the list given to the base adapter; playback state is written into its items.
     */
    public GoldLecturePersonalAdapter(Activity context,String nickName, List<FFlibraryStoryBean.ResultBean> itemDatas) {
        super(context, R.layout.gold_lecture_personal_item, itemDatas);
        this.context = context;
        this.nickName = nickName;
        this.itemDatas = itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final FFlibraryStoryBean.ResultBean item, final int position) {
        final ImageView audioPlay = customViewHold.getView(R.id.audio_image);
        final ImageView playImage = customViewHold.getView(R.id.audio_play_image);
        TextView title = customViewHold.getView(R.id.title);
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        TextView playTimes = customViewHold.getView(R.id.play_times);
        TextView audioPlayDuration = customViewHold.getView(R.id.audio_play_duration);
        TextView share = customViewHold.getView(R.id.share);
        title.setText(item.getTitle());

        // A set canPlay flag means this story is playing: the overlay image shows and the button
        // shows the pause icon.
        if(item.isCanPlay()){
            playImage.setVisibility(View.VISIBLE);
            audioPlay.setImageResource(R.mipmap.gold_lecture_audio_pause);
        }else{
            playImage.setVisibility(View.GONE);
            audioPlay.setImageResource(R.mipmap.gold_lecture_audio_play);
        }

        // The recording date is scaled by 1000 and cast to long before DataUtil.formatPlayTime
        // formats it as the duration. A value of 95 becomes 95000.
        String audioTime = DataUtil.formatPlayTime((long) (item.getRecordingDate() *1000));
        playTimes.setText("播放"+StrUtil.formatPlayNum(item.getPlayCount())+"次");
        simpleDraweeView.setImageURI(Utils.getImgUri(item.getBookImg() + "/sscc_h350_w280"));
        audioPlayDuration.setText("时长" + audioTime);

        audioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first path entry is played. A null or empty path list makes the tap do
                // nothing.
                if(item.getTaletelingPath() != null && item.getTaletelingPath().size()>0){
                    playAudioItem(position, item.getTaletelingPath().get(0));
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAudio(item,customViewHold.getRoorView());
            }
        });
    }

    /**
     * Precondition: position is a valid index into itemDatas. The item's own flag chooses between
     * starting and stopping, so a second tap on the playing story pauses it.
     */
    public void playAudioItem(final int position,String playUrl){
        if(!itemDatas.get(position).isCanPlay()){
            // The first play builds the player with the full URL and registers a completion
            // handler that pauses it and clears the playing mark. Later plays only swap the data
            // source.
            if (audioPlayer == null ) {
                audioPlayer = new AudioPlayer(context.getApplicationContext(), "http://v.storyapp.example/" + playUrl);
                audioPlayer.play();
                audioPlayer.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioPlayer.pause();
                        refreshVolumeView(position,false,false);
                    }
                });
            } else {
                audioPlayer.setDataSource("http://v.storyapp.example/" + playUrl);
                audioPlayer.play();
            }
            //切换列表正在播放的数据
            refreshVolumeView(position,true,true);
        }else{
            stopStoryRadio(position);
        }
    }

    /**
     * Does nothing while no player exists, leaving the list flags unchanged.
     */
    private void stopStoryRadio(int position) {
        if (audioPlayer != null) {
            audioPlayer.pause();
            refreshVolumeView(position,false,false);
        }
    }
    /**
     * Resets canPlay and volumeVisible on every item. It then sets the chosen item's canPlay from
     * the second argument and volumeVisible from the third. Callers pass both true to start or
     * both false to stop.
     */
    private void refreshVolumeView(int position,boolean isVolumeVisible,boolean isCanPlay){
        int length = itemDatas.size();
        for (int i = 0; i < length; i++) {
            itemDatas.get(i).setCanPlay(false);
            itemDatas.get(i).setVolumeVisible(false);
        }

        itemDatas.get(position).setCanPlay(isVolumeVisible);
        itemDatas.get(position).setVolumeVisible(isCanPlay);
        // Starting playback counts a play on the server and locally. An item showing 9 plays shows
        // 10 after the rebind, with no reload.
        if(isCanPlay){
            addStoryRadioSetPlayCount(itemDatas.get(position).getSysNo());
            itemDatas.get(position).setPlayCount(itemDatas.get(position).getPlayCount()+1);
        }

        notifyDataSetChanged();
    }

    /**
     * 添加故事电台播放数增加
     */
    private void addStoryRadioSetPlayCount(int storyRadioNo) {
        // Sends the current time and the story's SysNo. The subscriber ignores completion, errors
        // and the response, so a failed request leaves only the local count raised.
        String currentTime = String.valueOf(Utils.getCurrentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("time", currentTime);
        hashMap.put("SysNo", String.valueOf(storyRadioNo));
        HttpMehtod.getInstance().addStoryRadioSetPlayCount(hashMap, new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<ResponseBody> o) {

            }
        });
    }

    /**
     * 分享音频
     */
    public void shareAudio(final FFlibraryStoryBean.ResultBean item,View view) {
        String share_audio_url = "http://m.storyapp.example/taleteling/?Id=";
        // The constructor's nickname is used unless it is the empty string; then the stored login
        // name takes its place.
        final String title = "人美音美心灵美的"+("".equals(nickName) ? LoginUserSharePrefernce.getName():nickName)+
                "给小朋友们讲了《"+item.getTitle() + "》的故事";
        final String picture="http://image.storyapp.example/"+item.getBookImg()+"/sscc_h350_w280";
        // The shared link ends with the story's SysNo.
        final String webpageUrl = share_audio_url+item.getSysNo();
        SharePopupWindow sharePopupWindow = new SharePopupWindow(context,view);
        sharePopupWindow.setShareCallBack(new SharePopupWindow.ShareCallBack() {
            @Override
            public void wxCallBack() {
                // Both callbacks send the same picture, title, description and link. They differ
                // only in the final boolean: false here, true in wxFriendCallBack.
                WXShareUtil.getInstance(context).shareWebPage(picture,title, "一起为孩子们讲有趣故事，点亮全国孩子的阅读之光", webpageUrl, false);
            }

            @Override
            public void wxFriendCallBack() {
                WXShareUtil.getInstance(context).shareWebPage(picture,title, "一起为孩子们讲有趣故事，点亮全国孩子的阅读之光", webpageUrl, true);
            }
        });
        sharePopupWindow.showPopupWindow();
    }
}
