/*
 * Shows the signed-in user's avatar and name, then asks the server for a QR payload and draws it
 * as a black-and-white bitmap. onCreate inflates the layout and binds the views before filling
 * them, and only then calls getQR. The network callback parses the response. On success it hands
 * the payload string to createQRImage and shows the returned description. The generated bitmap is
 * kept in the bitmap field after it is set on the image view.
 */
package com.drabeto.learncenter.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.QRDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 借阅二维码
 */
public class MyQRActivity extends BaseActivity {


    /**
     * Holds the last generated QR bitmap and stays null until a non-empty payload is encoded.
     */
    Bitmap bitmap;

    @Bind(R.id.simpleDraweeView)
    ImageView simpleDraweeView;
    @Bind(R.id.headerIcon)
    SimpleDraweeView headerIcon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.description)
    TextView description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr, Status.STATUS, "借阅二维码");
        // Must run after setContentView, since it finds the views in the inflated layout; the two
        // lines below would hit null fields otherwise.
        ButterKnife.bind(this);
        headerIcon.setImageURI(LoginUserSharePrefernce.getHeaderPath());
        name.setText(LoginUserSharePrefernce.getName());
        getQR();
    }

    /**
     * 生成二维码
     *
     * @param fid
     * @param simpleDraweeView
     */

    public void createQRImage(String fid, ImageView simpleDraweeView) {
        // The 300 dp side is converted to pixels for this screen so the matrix and bitmap match
        // the on-screen size. Equal width and height give a square code.
        int QR_WIDTH = Utils.dip2pix(this, 300);
        int QR_HEIGHT = Utils.dip2pix(this, 300);
        try {
            // 判断URL合法性
            if (fid == null || "".equals(fid) || fid.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII payloads encode. Error-correction level H is the highest QR
            // level, so the code still scans with part of it obscured.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(fid, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with a width of 600, module (x=5, y=2)
                        // lands at index 2*600+5 = 1205. Set modules become opaque black and the
                        // rest opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {

                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            simpleDraweeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // Encoding failure is only logged, so no image is shown and the bitmap field keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    private void getQR() {
        HttpMehtod.getInstance().getQRCode(new CustomNetSubscriber(MyQRActivity.this) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<QRDataBean> baseBean
                        = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), QRDataBean.class);
                // setCallBack returns the same helper, so dealData runs with the callback already
                // attached. fail is empty, so on an error response the QR image and description
                // stay as the layout left them.
                CustomNetCallBack<QRDataBean> netCallBack = new CustomNetCallBack<QRDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<QRDataBean>() {
                    @Override
                    public void success(QRDataBean dataBean) {
                        createQRImage(dataBean.getQrcode(), simpleDraweeView);
                        description.setText(dataBean.getDescription());


                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
