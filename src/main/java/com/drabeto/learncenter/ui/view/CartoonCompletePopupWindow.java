/*
 * Full-screen completion popup that plays an animation packaged as a mipmap resource through
 * Fresco and offers a go-home button. A tap on the root view dismisses it. go_home starts
 * CartoonChildHomeActivity without dismissing the popup or finishing the activity. The popup is
 * shown centered on the activity's decor view.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.CartoonChildHomeActivity;

public class CartoonCompletePopupWindow extends BasePopupWindow {
    View popopView;
    SimpleDraweeView simpleDraweeView;
    ImageView  go_home;

    /**
     * Hides the inherited mContext while holding the same activity.
     */
    Activity mContext;

    public CartoonCompletePopupWindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        initPopup();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The popup is anchored on the activity's decor view, which supplies the token for
        // showAtLocation.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPopup() {
        popopView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_everydaywork_complete, null);
        simpleDraweeView = (SimpleDraweeView) popopView.findViewById(R.id.simpleDraweeView);
        go_home = (ImageView) popopView.findViewById(R.id.go_home);
        // 播放打包在资源中的完成动画
        String urlPath = "res://" + mContext.getPackageName() + "/" + R.mipmap.cartoon_work_complete_anim;
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(urlPath)
                .setOldController(simpleDraweeView.getController())
                .setAutoPlayAnimations(true).build();
        simpleDraweeView.setController(controller);

        // The root fills the whole popup, so a tap on any part that does not consume clicks itself
        // closes it.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither dismisses the popup nor finishes mContext, so both remain after the new
                // activity starts.
                Intent intent = new Intent(mContext, CartoonChildHomeActivity.class);
                mContext.startActivity(intent);
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setContentView(popopView);

    }
}
