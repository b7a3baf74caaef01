/*
 * Shows album thumbnails in square cells sized from the screen width. Each item string, with a
 * fixed size suffix appended, is turned into an image URI. When isShow4 is set, the fourth cell
 * shows a mask overlay and its tap goes to the AlbumImpl listener. Every other tap opens
 * LargeImageActivity on the full list itemDatasFull at the tapped position, so the shown itemDatas
 * may be shorter than that list.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.LargeImageActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Album4Adapter extends CommonRecycleViewAdapter<String> {
    Context mContext;
    AlbumImpl listener;
    /**
     * Changing it through setShow4 affects only rows bound afterwards; no refresh is triggered
     * here.
     */
    boolean isShow4 = false;

    public void setShow4(boolean show4) {
        isShow4 = show4;
    }
List<String> itemDatasFull;
    public Album4Adapter(Context mContext, boolean isShow4, List<String> itemDatasFull, List<String> itemDatas, AlbumImpl listener) {
        super(mContext, R.layout.gold_lecture_album_item, itemDatas);
        this.mContext = mContext;
        this.listener = listener;
        this.isShow4 = isShow4;
        this.itemDatasFull = itemDatasFull;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String item, final int position) {
        SimpleDraweeView albumView = (SimpleDraweeView) customViewHold.getView(R.id.album_item);
        LinearLayout maskedLayout =(LinearLayout)customViewHold.getView(R.id.masked_layout);
        albumView.setImageURI(Utils.getImgUri(item + "/sscc_h200_w200"));

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) maskedLayout.getLayoutParams();
        FrameLayout.LayoutParams slp = (FrameLayout.LayoutParams) albumView.getLayoutParams();
        // Sizes four cells per row from the screen width minus 40 * 2 and 30. For example, a width
        // of 1080 gives (1080 - 80 - 30) / 4 = 242 after integer division. The mask and the image
        // get the same square size.
        int width = (Utils.getScreeWidth() - 40 * 2 - 30) / 4;
        flp.width = width;
        flp.height = width;
        slp.width = width;
        slp.height = width;
        maskedLayout.setLayoutParams(flp);
        albumView.setLayoutParams(slp);


        // Only index 3 can carry the mask, and only while isShow4 is true.
        if (position == 3 && isShow4) {
            maskedLayout.setVisibility(View.VISIBLE);
        } else {
            maskedLayout.setVisibility(View.GONE);
        }
        // The full list is copied at bind time, so later changes to itemDatasFull reach this row's
        // tap only after it is rebound.
        final ArrayList<String> datas = new ArrayList<String>();

        datas.addAll(itemDatasFull);

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the masked fourth cell opens the large image view like any
                // other cell.
                if (position==3&&isShow4 && listener != null) {
                    listener.onClick(position);
                } else {
                    Intent intent = new Intent(mContext, LargeImageActivity.class);
                    intent.putStringArrayListExtra("list", datas);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }

            }
        });

    }


}
