/*
 * Lists homework units for a class with a single-choice marker per row. Locked rows (isLock "1")
 * get a grey background and the unchosen icon, and taps on their marker are ignored. Unlocked rows
 * show the chosen or unchosen icon according to isChecked. Tapping a marker clears every other
 * item, toggles this one, redraws the list, and reports the position to the listener only when the
 * item ends up checked. Tapping the duration text opens PreviewHomeWorkActivity with the package
 * id, the unit id and the classId given at construction.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonListByClassItemBean;
import com.drabeto.learncenter.ui.activity.PreviewHomeWorkActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonAssginHomeWorkAdapter extends CommonRecycleViewAdapter<CartoonListByClassItemBean> {

    /**
     * Optional and set through setListener; when it is null, the selection still changes but no
     * callback runs.
     */
    private AlbumImpl listener;

    private String classId;
    /**
     * The same list handed to the superclass, kept here so the marker listener can uncheck the
     * other items directly.
     */
    List<CartoonListByClassItemBean> itemDatas;

    public void setListener(AlbumImpl listener) {
        this.listener = listener;
    }

    public CartoonAssginHomeWorkAdapter(Context mContext, List<CartoonListByClassItemBean> itemDatas, String classId) {
        super(mContext, R.layout.cartoon_assign_homework_item_layout, itemDatas);
        this.classId = classId;
        this.itemDatas = itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonListByClassItemBean item, final int position) {
        TextView unit_name_text = (TextView) customViewHold.getView(R.id.unit_name_text);
        ImageView choose_image = (ImageView) customViewHold.getView(R.id.choose_image);
        TextView time_duration_text = (TextView) customViewHold.getView(R.id.time_duration_text);
        // A null or empty unit name leaves the text view unset.
        if (!TextUtils.isEmpty(item.getUnitName())) {
            unit_name_text.setText(item.getUnitName());
        }
        // Disabling the row does not disable choose_image; its listener ignores locked rows itself.
        if ("1".equals(item.getIsLock())) {
            customViewHold.getRoorView().setEnabled(false);
        } else {
            customViewHold.getRoorView().setEnabled(true);
        }
        final LinearLayout rootView = (LinearLayout) customViewHold.getRoorView();
        // Locked rows always show the unchosen icon, whatever isChecked holds.
        if ("1".equals(item.getIsLock())) {
            rootView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            choose_image.setImageResource(R.mipmap.cartoon_assign_homework_not_choose);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (!item.isChecked()) {
                choose_image.setImageResource(R.mipmap.cartoon_assign_homework_not_choose);
            } else {
                choose_image.setImageResource(R.mipmap.cartoon_assign_homework_choose);
            }
        }
        choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getIsLock())) {
                    return;
                }

                // Keeps at most one item checked. For example, with item 1 checked, tapping item 3
                // unchecks 1 and checks 3; tapping 3 again unchecks it and leaves none checked.
                for (int i = 0; i < itemDatas.size(); i++) {
                    if (position != i) {
                        itemDatas.get(i).setChecked(false);
                    }
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                // A full refresh redraws every row's icon, since up to two items may have changed.
                notifyDataSetChanged();
                // Unchecking never calls the listener, so it hears only of new selections.
                if (item.isChecked() && listener != null) {
                    listener.onClick(position);
                }
            }
        });
        time_duration_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PreviewHomeWorkActivity.class);
                intent.putExtra("homeworkPackageId", item.getHomeworkPackageId());
                intent.putExtra("unit_id", item.getUnitId());
                intent.putExtra("classId", classId);
                mContext.startActivity(intent);
            }
        });
    }
}
