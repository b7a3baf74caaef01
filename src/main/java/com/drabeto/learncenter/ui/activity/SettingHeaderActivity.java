/*
 * Shows the stored avatar, lets the user pick a picture from the album, copies it into the app
 * cache and uploads that file. When the reply's update result is 1, the returned URL is saved to
 * LoginUserSharePrefernce and shown. The picked picture appears at once, before the upload starts,
 * so the preview changes even if the upload later fails.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.UpHeaderBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 修改头像: shows the current avatar, lets the user pick a picture from the album and uploads it.
 */
public class SettingHeaderActivity extends BaseActivity {
    /**
     * Request code for the album pick, matched in onActivityResult.
     */
    private static final int PICK_IMAGE_CODE = 1;

    SimpleDraweeView headerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_header, Status.STATUS, "修改头像");
        headerIcon = (SimpleDraweeView) findViewById(R.id.setting_header_icon);
        headerIcon.setImageURI(LoginUserSharePrefernce.getHeaderPath());
        findViewById(R.id.setting_header_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, PICK_IMAGE_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Preview from the local URI; the server URL replaces it once the upload succeeds.
            headerIcon.setImageURI(uri);
            // The upload takes a file path, so the picked picture is copied into the cache first.
            File file = new File(getCacheDir(), "header.jpg");
            // The same cache file name is reused, so each pick overwrites the previous copy. The
            // file keeps the .jpg name whatever format the picked picture has.
            try {
                copy(uri, file);
                upHeader(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("头像修改失败");
            }
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream. Each chunk writes only len bytes because
            // the last read is short; for example, a 20000-byte picture copies as 8192, 8192 and
            // 3616 bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when a read or write throws. The exception then passes
            // on to the catch in onActivityResult.
            in.close();
            out.close();
        }
    }

    private void upHeader(String path) {
        HttpMehtod.getInstance().upHeaderIcon(path, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<UpHeaderBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), UpHeaderBean.class);
                new CustomNetCallBack<>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<UpHeaderBean>() {
                    @Override
                    public void success(UpHeaderBean dataBean) {
                        // Only an update result of exactly 1 counts. Any other value in a
                        // successful reply shows a failure toast and leaves the stored avatar path
                        // unchanged.
                        if (dataBean.getUpdateImgResult() == 1) {
                            ToastUtil.show("头像修改成功");
                            // Because the server URL is stored here, screens that later read
                            // LoginUserSharePrefernce see the new avatar.
                            LoginUserSharePrefernce.putHeaderPath(dataBean.getImgUrl());
                            headerIcon.setImageURI(dataBean.getImgUrl());
                        } else {
                            ToastUtil.show("头像修改失败");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
