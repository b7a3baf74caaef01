/*
 * Lists audio recordings kept on the device and lets each row be deleted or uploaded. bindView
 * fills a row from an AudioBean and wires two click handlers that both change the list. Delete
 * removes the database record, the file at the play link and the row. Upload posts the item's
 * metadata and, once the server returns a non-empty result, drops the row and deletes the local
 * file. The list reference handed to the superclass is the one kept in itemDatas, and each removal
 * goes through it before notifyDataSetChanged.
 */
package com.drabeto.learncenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AudioBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.RelaseAudioDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.db.RecorderAudioDBManager;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FragmentLoactionAudioAdapter extends CommonRecycleViewAdapter<AudioBean> {

    /**
     * Activity used to open the recordings database and to build the upload subscriber.
     */
    Activity mContext;
    /**
     * Same list reference given to the superclass; both click handlers remove items from it.
     */
    List<AudioBean> itemDatas;

    public FragmentLoactionAudioAdapter(Activity mContext,List<AudioBean> itemDatas) {
        super(mContext, R.layout.fragment_location_auido_item,itemDatas);
        this.mContext=mContext;
        this.itemDatas=itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final AudioBean item, final int position) {
        TextView time= (TextView) customViewHold.getView(R.id.time);
        // Shows the last path segment of the play link, cut at its first space: "rec/clip 01.amr"
        // splits on '/' to "clip 01.amr", then on ' ' to "clip". A link with no '/' and no space
        // is shown whole.
        time.setText(item.getPlayLink().split("/")[item.getPlayLink().split("/").length-1].split(" ")[0]);
        SimpleDraweeView simpleDraweeView= (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCoverImg());
        TextView title= (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getName());
        TextView duration= (TextView) customViewHold.getView(R.id.duration);
        duration.setText(item.getRDurationFormat());

        LinearLayout delete=(LinearLayout)customViewHold.getView(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            // The database record, the file and the row are all identified by the same play link,
            // so the three removals stay in step for this item.
            @Override
            public void onClick(View v) {
                //删除录音记录
                RecorderAudioDBManager.getInstance(mContext, "recorder_audio").deleteAudioBook(item.getPlayLink());
                //删除文件
                FileUtils.deleteFile(item.getPlayLink());
                // The row's own item is removed, whatever its index now, and the list redrawn.
                itemDatas.remove(item);
                notifyDataSetChanged();
                ToastUtil.show("删除成功");
            }
        });

        LinearLayout updata=(LinearLayout)customViewHold.getView(R.id.updata);
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload parameters: the local file path, name and cover come from the item, intro
                // is sent empty, type is fixed at 3 and the customer id is read from stored login
                // data.
                Map<String, Object> param = new HashMap();
                param.put("filePath", item.getPlayLink());
                param.put("showResourceName", item.getName());
                param.put("recordImg", item.getCoverImg());
                param.put("intro", "");
                param.put("type", 3);
                param.put("customerId", LoginUserSharePrefernce.getCustomId());
                HttpMehtod.getInstance().upAudio(param, new CustomNetSubscriber(mContext) {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // The raw response body is parsed into a BaseBean wrapping a
                        // RelaseAudioDataBean, which the callback set below receives through
                        // dealData.
                        BaseBean<RelaseAudioDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), RelaseAudioDataBean.class);
                        CustomNetCallBack<RelaseAudioDataBean> customNetCallBack = new CustomNetCallBack<RelaseAudioDataBean>(getContext(), baseBean);
                        customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<RelaseAudioDataBean>() {
                            @Override
                            public void success(RelaseAudioDataBean dataBean) {
                                // An empty or null result counts as not uploaded, so the row and
                                // the file stay in place and no toast is shown.
                                if (TextUtils.isEmpty(dataBean.getResult()))
                                    return ;
                                ToastUtil.show("上传成功");
                                itemDatas.remove(item);
                                notifyDataSetChanged();
                                // The local file is deleted only after the row is gone; item is
                                // still held by this closure, so its play link stays readable.
                                FileUtils.deleteFile(item.getPlayLink());
                            }

                            // A failure leaves the list and the file untouched.
                            @Override
                            public void fail(String errorCode) {
                            }
                        }).dealData();

                    }
                });

            }
        });
    }
}
