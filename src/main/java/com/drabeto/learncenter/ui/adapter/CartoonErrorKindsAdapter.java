/*
 * Binds per-construct wrong-answer statistics into list rows, and a tap on a row whose count is
 * not "0" opens the question-type screen. The unit id and homework-package id given to the
 * constructor are shared by every row. When a row is tapped they go into the launch bundle along
 * with that row's construct id and the error-kinds entry type.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonContructSatisticsesBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonErrorKindsAdapter extends CommonRecycleViewAdapter<CartoonContructSatisticsesBean> {
    /**
     * Unit id handed unchanged to every screen this adapter launches, under the "unit_id" key.
     */
    String unitId;
    String homePackageId;


    /**
     * The item layout is fixed here, and both ids are stored for the click handlers that bindView
     * creates later.
     */
    public CartoonErrorKindsAdapter(Context mContext, List<CartoonContructSatisticsesBean> itemDatas,final String unitId,String homePackageId) {
        super(mContext, R.layout.cartoon_error_kinds_item, itemDatas);
        this.unitId=unitId;
        this.homePackageId=homePackageId;
    }

    /**
     * Fills the name and count views and then sets or clears the row click listener, depending on
     * the count.
     */
    @Override
    public void bindView(CustomViewHold customViewHold, CartoonContructSatisticsesBean item, int position) {
        final CartoonContructSatisticsesBean data=item;
        TextView error_kinds_name=(TextView) customViewHold.getView(R.id.error_kinds_name);
        TextView error_kinds_num=(TextView) customViewHold.getView(R.id.error_kinds_num);
        // An empty or null name leaves the text the view already had.
        if(!TextUtils.isEmpty(item.getConstructName())){
            error_kinds_name.setText(item.getConstructName());
        }
        // The count text gets the 题 suffix, so a count of "5" shows as "5题"; an empty count leaves
        // the view's current text.
        if(!TextUtils.isEmpty(item.getWrongNums())){
            error_kinds_num.setText(item.getWrongNums()+"题");
        }


        // Only rows whose count is not the string "0" get a click listener; other rows have any
        // listener from a recycled view cleared.
        if(!"0".equals(item.getWrongNums())){
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle mixes the tapped row's construct id with the adapter-wide ids, so
                    // every row in one list opens the same unit and package.
                    Intent intent = new Intent(mContext, CartoonWorkQuestionTypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("constructId", data.getConstructId());
                    bundle.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS);
                    bundle.putString("unit_id", unitId);
                    bundle.putString("homeworkPackageId",homePackageId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            customViewHold.getRoorView().setOnClickListener(null);
        }

    }

}
