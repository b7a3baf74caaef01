/*
 * Binds each TeachersBean to a row of activity_cartoon_teacher_item, showing its image, its name
 * and a status block, and wires the row's tap. The last position in the list is handled apart from
 * the rest. Tapping it opens CartoonQueryTeacherActivity with the item's id and a flag of "1".
 * Every other row hands its item to the ClickCallBack set through setClickListener.
 */
package com.drabeto.learncenter.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.TeachersBean;
import com.drabeto.learncenter.ui.activity.CartoonQueryTeacherActivity;
import com.drabeto.learncenter.ui.activity.CartoonTeacherClassDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherAdapter extends CommonRecycleViewAdapter<TeachersBean> {

    /**
     * Receives taps on every row except the last. It is read when the tap happens, so it may be
     * set after rows are bound; while it is null those taps do nothing.
     */
    private ClickCallBack clickListener;

    public interface ClickCallBack {
        void onclickCallBack(TeachersBean item);
    }

    /**
     * The Activity given to the constructor, kept next to the context the base adapter receives.
     */
    public Activity context;
    String classId;

    public CartoonTeacherAdapter(Activity mContext, List<TeachersBean> itemDatas) {
        super(mContext, R.layout.activity_cartoon_teacher_item, itemDatas);
        this.classId = classId;
        this.context = mContext;
    }

    public ClickCallBack getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickCallBack clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TeachersBean item, final int position) {
        SimpleDraweeView class_pic = (SimpleDraweeView) customViewHold.getView(R.id.class_pic);
        class_pic.setImageURI(item.getImageUrl());
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getName());
        RelativeLayout status = (RelativeLayout) customViewHold.getView(R.id.status);
        // The status block shows only when the status is exactly "0"; null or any other value
        // hides it. Setting GONE explicitly also clears a VISIBLE state left by a recycled row.
        if ("0".equals(item.getStatus())) {
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        //最后一个是特殊的点击条目
        if (position == getItemCount() - 1) {
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, CartoonQueryTeacherActivity.class);
                    // The extra is keyed with the detail activity's CLASS_ID_KEY constant but
                    // carries this teacher item's id.
                    intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, item.getId());
                    intent.putExtra(CartoonQueryTeacherActivity.FLAG_KEY,"1");
                    mContext.startActivity(intent);
                }
            });
        } else {
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onclickCallBack(item);
                    }
                }
            });
        }

    }
}
