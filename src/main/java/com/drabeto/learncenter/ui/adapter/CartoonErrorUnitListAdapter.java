/*
 * Lists units and, on tap, routes to one of two screens based on the entry type fixed at
 * construction. The corrected and not-corrected types open the question-type screen, and the
 * error-kinds type opens the error-kinds list. Both routes pass the same three extras: the entry
 * type, the row's unit id and the row's homework package id. The lock icon in the shared item
 * layout is hidden for every row.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonErrorUnitListItemBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.activity.CartoonErrorKindsActivity;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonErrorUnitListAdapter extends CommonRecycleViewAdapter<CartoonErrorUnitListItemBean> {

    /**
     * Entry type chosen once per adapter; it decides the target screen for every row.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;
    Context mContext;
    /**
     * Keeps its own copy of the context, which the click handlers use to build intents and start
     * activities.
     */
    public CartoonErrorUnitListAdapter(final Context mContext, List<CartoonErrorUnitListItemBean> itemDatas,JumpIntentKey.QUESTION_ENTER_TYPE type) {
        super(mContext, R.layout.everyday_listen_speek_item, itemDatas);
        this.type=type;
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonErrorUnitListItemBean item, int position) {
        final CartoonErrorUnitListItemBean data=item;
        TextView unit_num=(TextView) customViewHold.getView(R.id.unit_num);
        TextView unit_text=(TextView) customViewHold.getView(R.id.unit_text);
        // The unit name fills both the number view and the text view; if it is empty, both views
        // keep their previous text.
        if(!TextUtils.isEmpty(item.getUnitName())){
            unit_text.setText(item.getUnitName());
            unit_num.setText(item.getUnitName());
        }
        // The shared layout carries a lock icon, and this list never shows it.
        ImageView view=(ImageView) customViewHold.getView(R.id.lock_image);
        view.setVisibility(View.GONE);
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any entry type other than the three cases below matches no branch, so a tap then
                // does nothing.
                switch (type){
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                        Intent intent = new Intent(mContext, CartoonWorkQuestionTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("question_enter_type", type);
                        bundle.putString("unit_id", data.getUnitId());
                        bundle.putString("homeworkPackageId", data.getHomePackageId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                    // Error-kinds route: same extras as the branch above, but the target is the
                    // screen that lists error kinds for the unit.
                    case ERROR_KINDS:
                        Intent intentErrorKinds = new Intent(mContext, CartoonErrorKindsActivity.class);
                        Bundle bundleErrorKinds = new Bundle();
                        bundleErrorKinds.putSerializable("question_enter_type", type);
                        bundleErrorKinds.putString("unit_id", data.getUnitId());
                        bundleErrorKinds.putString("homeworkPackageId", data.getHomePackageId());
                        intentErrorKinds.putExtras(bundleErrorKinds);
                        mContext.startActivity(intentErrorKinds);
                        break;
                }
            }
        });
    }
}
