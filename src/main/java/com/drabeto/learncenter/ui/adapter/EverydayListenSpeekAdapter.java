/*
 * Lists daily listening and speaking units, putting the unit name into both unit_num and
 * unit_text. A locked row shows a lock icon and takes no taps. An unlocked row shows its radish
 * count, with a grey icon at zero and a lit icon otherwise, and opens EveryDayWorkActivity with
 * the row's package id and the resource path given at construction.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ListenSpeakListDataBean;
import com.drabeto.learncenter.ui.activity.EveryDayWorkActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class EverydayListenSpeekAdapter extends CommonRecycleViewAdapter<ListenSpeakListDataBean.ResultBean> {

    private int progress;

    /**
     * A single resource path passed to every activity opened from this list, whichever row is
     * tapped.
     */
    String filePath;

    public EverydayListenSpeekAdapter(Context mContext, List<ListenSpeakListDataBean.ResultBean> itemDatas, String filePath) {
        super(mContext, R.layout.everyday_listen_speek_item, itemDatas);
        this.filePath=filePath;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ListenSpeakListDataBean.ResultBean item, final int position) {
        ImageView lock_image = (ImageView) customViewHold.getView(R.id.lock_image);
        // Hidden first; the lock branch below sets it again either way.
        lock_image.setVisibility(View.GONE);

        ImageView download_image = (ImageView)customViewHold.getView(R.id.downloac_image);
        ImageView luo_icon = (ImageView)customViewHold.getView(R.id.luo_icon);

        TextView unit_num = (TextView)customViewHold.getView(R.id.unit_num);
        // unit_num and unit_text both receive the unit name.
        unit_num.setText(item.getUnitName());

        TextView luo_num = (TextView)customViewHold.getView(R.id.luo_num);

        TextView unit_text = (TextView)customViewHold.getView(R.id.unit_text);
        unit_text.setText(item.getUnitName());

        LinearLayout luo_ll = (LinearLayout) customViewHold.getView(R.id.luo_ll);


        // Only the exact string "1" locks a row; any other value is treated as unlocked.
        if (item.getIsLock().equals("1")) {
            // A locked row clears any click listener and hides luo_ll left over from a recycled
            // row.
            lock_image.setVisibility(View.VISIBLE);
            luo_ll.setVisibility(View.GONE);
            customViewHold.getRoorView().setOnClickListener(null);
        } else {
            lock_image.setVisibility(View.GONE);
            luo_ll.setVisibility(View.VISIBLE);

            // The count is cast to int before the zero test, and the same truncated value is shown
            // in luo_num. If the count were fractional, 0.7 would give 0 and the grey icon.
            if (((int) item.getRadishCount()) == 0) {
                luo_icon.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
            } else {
                luo_icon.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
            }
            luo_num.setText("" + (int) item.getRadishCount());

            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra keys come from EveryDayWorkActivity's own constants.
                    Intent intent = new Intent(mContext, EveryDayWorkActivity.class);
                    intent.putExtra(EveryDayWorkActivity.PACKAGE_ID,item.getSpeakPackageId());
                    intent.putExtra(EveryDayWorkActivity.PACKAGE_RESOURCEPATH,filePath);
                    mContext.startActivity(intent);
                }
            });

        }

    }

}
