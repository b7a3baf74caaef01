/*
 * Lists a student's current homework and, for each row, shows either a download icon or a
 * start/continue icon, depending on whether that user's question bank file for the package exists
 * in local storage. Tapping download asks the server for the bank by student homework id. On
 * success, the returned bean is serialised with Gson and written to the same path the existence
 * check reads. Tapping the status icon opens CartoonStaticsActivity with the lesson, unit,
 * homework and package ids. The file check runs inside bindView, so a row reflects a finished
 * download the next time it is bound.
 */
package com.drabeto.learncenter.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fanrunqi.waveprogress.WaveProgressView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonQuestionBankBean;
import com.drabeto.learncenter.bean.CartoonWorkItemBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonStaticsActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Describe:当前作业的adapter
 */

public class CurrentWorkAdapter extends CommonRecycleViewAdapter<CartoonWorkItemBean> {

    private static final int one = 1;
    private int progress;
    /**
     * One Gson instance is shared by all download callbacks to serialise the bank.
     */
    Gson gson = new Gson();
    ArrayList<QuestionVOsBean> list = new ArrayList<QuestionVOsBean>();
    /**
     * The Activity is kept here because the network subscriber and the result callback both take
     * it.
     */
    Activity context;

    public CurrentWorkAdapter(Activity mContext, List<CartoonWorkItemBean> itemDatas) {
        super(mContext, R.layout.current_work_item, itemDatas);
        context = mContext;
    }

    @Override
    public void bindView(final CustomViewHold customViewHold, final CartoonWorkItemBean item, final int position) {

        final ImageView work_status = (ImageView) customViewHold.getView(R.id.work_status);
        final ImageView download_image = (ImageView) customViewHold.getView(R.id.download_image);
        final WaveProgressView waveProgressbar = (WaveProgressView) customViewHold.getView(R.id.waveProgressbar);
        final TextView teach_book_name = (TextView) customViewHold.getView(R.id.teach_book_name);
        final TextView end_time = (TextView) customViewHold.getView(R.id.end_time);
        final TextView unit_name = (TextView) customViewHold.getView(R.id.unit_name);


        teach_book_name.setText(item.getLessonName());
        // endTime is joined as it is, so a null value would show as the text "null".
        end_time.setText("截止日期: " + item.getEndTime());

        if (!TextUtils.isEmpty(item.getUnitName())) {
            unit_name.setText(item.getUnitName());
        }

        // Starts hidden; isNeedDownload then shows it only when the bank file is missing.
        download_image.setVisibility(View.GONE);

        // Colour is given as a hex string; speed is set on every bind.
        waveProgressbar.setWaveColor("#5b9ef4");
        waveProgressbar.setmWaveSpeed(30);

        //判断当前任务是否需要下载
        isNeedDownload(item, download_image, work_status);

        //判断当前作业的状态
        if (item.getHomeworkState() == 0) {  //未完成——去完成
            // This runs after isNeedDownload, so for a bank that is already downloaded, this image
            // replaces the one contiuneOrStart chose. homeworkState 0 gives do_work, and any other
            // value gives redo_work.
            work_status.setImageResource(R.mipmap.do_work);
        } else {
            work_status.setImageResource(R.mipmap.redo_work);
        }


        download_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icons are hidden while the request is sent, and work_status is shown again
                // as soon as downloadWork returns, whatever the response.
                download_image.setVisibility(View.GONE);
                work_status.setVisibility(View.GONE);

                progress = 0;

                // The path is the bank directory plus "<customId>_<homePackageId>.td". For
                // example, customId 12 and package 34 give CARTOON_QUESTION_BANK + "12_34.td", the
                // same path isNeedDownload checks.
                final String fileName = Constant.CARTOON_QUESTION_BANK + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + item.getHomePackageId()) + ".td";

                downloadWork(fileName, item.getStudentHomeworkId());
                work_status.setVisibility(View.VISIBLE);
            }
        });


        work_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CartoonStaticsActivity.class);
                intent.putExtra("lesson_name", item.getLessonName());
                intent.putExtra("studentHomeworkId", item.getStudentHomeworkId());
                // The entry type is always DO_WORK here, whatever the homework's state.
                intent.putExtra("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.DO_WORK);
                intent.putExtra("unit_name", String.valueOf(item.getUnitName()));
                // This uses the same key as the earlier extra, so the Bundle keeps only this
                // String value and the receiver must read it as a String.
                intent.putExtra("studentHomeworkId", String.valueOf(item.getStudentHomeworkId()));
                intent.putExtra("homeworkPackageId", String.valueOf(item.getHomePackageId()));
                mContext.startActivity(intent);

            }
        });

    }


    /**
     * Makes sure the bank directory exists, then looks for this user's package file. If the file
     * is missing, the download icon is shown and work_status is hidden. If it is present,
     * work_status is shown and contiuneOrStart picks its icon.
     */
    private void isNeedDownload(CartoonWorkItemBean item, ImageView download_image, ImageView work_status) {

        FileUtils.createDir(Constant.CARTOON_QUESTION_BANK);//创建题库目录

        // Built without the directory prefix; the prefix is added only for the existence check.
        String fileName = String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + item.getHomePackageId()) + ".td";
        boolean exists = FileUtils.checKFileExists(Constant.CARTOON_QUESTION_BANK + fileName);

        if (!exists) {  //判断本地是否包含该题库,false继续服务器下载

            work_status.setVisibility(View.GONE);//文件不存在,就把做作业的图标隐藏
            download_image.setVisibility(View.VISIBLE);
            download_image.setImageResource(R.mipmap.cartoon_download);

        } else {
            download_image.setVisibility(View.GONE);
            work_status.setVisibility(View.VISIBLE);

            contiuneOrStart(item, work_status);
        }

    }

    /**
     * The parameter named download_image receives work_status from isNeedDownload. State 0 picks
     * do_work and state 1 picks cartoon_continue_work; any other value leaves the image unchanged.
     */
    private void contiuneOrStart(CartoonWorkItemBean item, ImageView download_image) {   //state = 1 前面有做的

        switch (item.getState()) {
            case 0:
                download_image.setImageResource(R.mipmap.do_work);
                break;
            case 1:
                download_image.setImageResource(R.mipmap.cartoon_continue_work);
                break;
        }
    }

    /**
     * Sends the homework id as a string in the request map. The body is parsed into
     * BaseBean<CartoonQuestionBankBean>, and dealData routes it to success or fail. fail does
     * nothing, so no file is written and the row keeps offering download on its next bind.
     */
    private void downloadWork(final String fileName, long homeworkId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkId", String.valueOf(homeworkId));
        HttpMehtod.getInstance().cartoonDownloadHomeWorkById(map, new CustomNetSubscriber(context) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionBankBean.class);


                CustomNetCallBack callBack = new CustomNetCallBack(context, baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {

                        String str = gson.toJson(dataBean);
                        // The file is created first, then the JSON string is written into it.
                        FileUtils.creatFile(fileName);
                        FileUtils.saveStringToFile(fileName, str);

                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();

            }
        });
    }

}
