/*
 * Fills a ranking list of students, with a medal image for the first three positions and a plain
 * rank number from the fourth on. Each row also shows the student's avatar, name, class and radish
 * count.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTurnipBillBoardItemBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class TurnipBillBoardAdapter extends CommonRecycleViewAdapter<CartoonTurnipBillBoardItemBean> {

    public TurnipBillBoardAdapter(Context mContext, List<CartoonTurnipBillBoardItemBean> itemDatas) {
        super(mContext, R.layout.turnip_billboard_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonTurnipBillBoardItemBean item, int position) {
        ImageView turnip_rank = (ImageView) customViewHold.getView(R.id.turnip_rank);
        TextView bill_board_num = (TextView) customViewHold.getView(R.id.bill_board_num);
        SimpleDraweeView head_icon = (SimpleDraweeView) customViewHold.getView(R.id.head_icon);
        TextView nick_name = (TextView) customViewHold.getView(R.id.nick_name);
        TextView turnip_num = (TextView) customViewHold.getView(R.id.turnip_num);
        TextView class_name = (TextView) customViewHold.getView(R.id.class_name);
        head_icon.setImageURI(item.getCustomerImgurl());
        // Hiding the number before the switch resets a recycled row that showed a number when it
        // held a lower rank.
        bill_board_num.setVisibility(View.GONE);
        // The rank comes only from the adapter position, not from the item, so itemDatas must
        // already be in ranking order.
        switch (position) {
            case 0:
                turnip_rank.setImageResource(R.mipmap.gold_turnip);
                turnip_rank.setVisibility(View.VISIBLE);
                break;
            case 1:
                turnip_rank.setImageResource(R.mipmap.silver_turnip);
                turnip_rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                turnip_rank.setImageResource(R.mipmap.copper_turnip);
                turnip_rank.setVisibility(View.VISIBLE);
                break;
            // From position 3 the number is position + 1, e.g. position 3 shows "4". The medal
            // cases leave bill_board_num hidden.
            default:
                turnip_rank.setVisibility(View.GONE);
                bill_board_num.setVisibility(View.VISIBLE);
                bill_board_num.setText(String.valueOf(position + 1));
                break;
        }
        // An empty name or class leaves the view as it was, which on a recycled row is the
        // previous row's text.
        if (!TextUtils.isEmpty(item.getStudentName())) {
            nick_name.setText(item.getStudentName());
        }
        if (!TextUtils.isEmpty(item.getClassName())) {
            class_name.setText(item.getClassName());
        }
        // The count goes through Double.valueOf and intValue, which drops the fraction, e.g. 12.7
        // shows "12" and 3.0 shows "3".
        if (!TextUtils.isEmpty(String.valueOf(Double.valueOf(item.getRadishCount()).intValue()))) {
            turnip_num.setText(String.valueOf(Double.valueOf(item.getRadishCount()).intValue()));
        }

    }
}
