/*
 * Shows a full-screen share card that sums up a finished cartoon lesson. It holds the signed-in
 * user's avatar and name from stored login preferences, the right-answer count, an optional
 * practice text and a sentence built from the lesson bean. Each of the two share labels renders
 * the share_ll layout to a bitmap at click time and passes it to the WeChat share helper. The
 * boolean passed with the bitmap selects chat or timeline. All views are found and filled once,
 * during construction, so later changes to the bean are not shown.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonFinishWorkBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.utils.ImageUtil;
import com.drabeto.learncenter.utils.WXShareUtil;

public class CartoonShowOffPopu extends PopupWindow {

    private Activity mContext;
    private TextView answerNumText;

    RelativeLayout share_ll;

    private SimpleDraweeView headView;
    private TextView headNameText;
    private TextView phraseText;
    private TextView praticeText;


    private ImageView qrImage;
    private TextView weixinText;
    private TextView friendsCircleText;
    private RelativeLayout cancel_layout;
    private View rootView;
    private CartoonFinishWorkBean finishWorkBean;
    /**
     * Optional text for the practice view; when it is null or empty the layout's own text for that
     * view stays in place.
     */
    private String formateData;


    /**
     * The bean and the text must be stored before initView runs, because initView reads both at
     * once.
     */
    public CartoonShowOffPopu(Activity mContext, CartoonFinishWorkBean finishWorkBean, String formateData) {
        super(mContext);
        this.mContext = mContext;
        this.finishWorkBean=finishWorkBean;
        this.formateData=formateData;
        initView();
    }

    private void initView() {
        // Inflated with no parent because the view becomes the popup's content view below rather
        // than joining an existing hierarchy.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.cartoon_showoff_popu, null);

        share_ll = (RelativeLayout) rootView.findViewById(R.id.share_ll);
        headView = (SimpleDraweeView) rootView.findViewById(R.id.head_icon);
        headNameText = (TextView) rootView.findViewById(R.id.head_name);
        phraseText = (TextView) rootView.findViewById(R.id.paragraph_text);
        praticeText = (TextView) rootView.findViewById(R.id.pratice_text);
        answerNumText = (TextView) rootView.findViewById(R.id.answer_num_text);
        qrImage = (ImageView) rootView.findViewById(R.id.learn_center_qrcode);

        // The bitmap is captured from share_ll only when a label is clicked, so it holds whatever
        // the card shows at that moment, including the avatar only if it has finished loading.
        weixinText = (TextView) rootView.findViewById(R.id.weixin_text);
        weixinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share the card to a WeChat chat
                WXShareUtil.getInstance(mContext).sharePicBitmap(ImageUtil.loadBitmapFromView(share_ll), false);
            }
        });

        friendsCircleText = (TextView) rootView.findViewById(R.id.friends_circle_text);
        friendsCircleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share the card to the WeChat moments timeline
                WXShareUtil.getInstance(mContext).sharePicBitmap(ImageUtil.loadBitmapFromView(share_ll), true);
            }
        });
        cancel_layout = (RelativeLayout) rootView.findViewById(R.id.cancel_layout);


        headView.setImageURI(LoginUserSharePrefernce.getHeaderPath());
        headNameText.setText(LoginUserSharePrefernce.getName());
        answerNumText.setText(finishWorkBean.getRightQuestionCount());
        if(!TextUtils.isEmpty(formateData)) {
            praticeText.setText(formateData);
        }
        // The count is cast to int, which drops any fraction: unit name A, lesson name B and a
        // count of 3.7 give a sentence naming A and B with 3.
        phraseText.setText("我已完成"+finishWorkBean.getUnitName()+"教材"+finishWorkBean.getLessonName()+"的学习内容"+"获得了"+(int)finishWorkBean.getRadishCount()+"个桃子");


        // Match-parent width and height make the popup cover the whole window; the click listener
        // on cancel_layout set below dismisses it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(rootView);
        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
