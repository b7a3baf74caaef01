/*
 * Shows each string as a square album thumbnail and routes taps. bindView sizes the image and its
 * overlay alike. The last position gets a fold overlay, and its tap goes to the AlbumImpl
 * listener. Other taps open LargeImageActivity with the list and the tapped index.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.LargeImageActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoldLectureInfoAlbumAdapter extends CommonRecycleViewAdapter<String> {
    Context mContext;
    boolean isShow4;
    List<String> itemDatas;
    AlbumImpl listener;

    public GoldLectureInfoAlbumAdapter(Context context, boolean isShow,
                                       List<String> itemdatas,AlbumImpl listener) {
        super(context, R.layout.gold_lecture_album_item, itemdatas);
        this.mContext = context;
        this.isShow4 = isShow;
        this.itemDatas = itemdatas;
        this.listener = listener;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String s, final int position) {
        SimpleDraweeView albumView = customViewHold.getView(R.id.album_item);
        LinearLayout maskedLayout = customViewHold.getView(R.id.masked_layout);
        TextView text = customViewHold.getView(R.id.see_more);
        // The suffix is appended to the stored string before Utils.getImgUri turns it into the
        // image URI.
        albumView.setImageURI(Utils.getImgUri(s+"/sscc_h200_w200"));
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) maskedLayout.getLayoutParams();
        FrameLayout.LayoutParams slp = (FrameLayout.LayoutParams) albumView.getLayoutParams();
        // Four equal squares fit in a row: the screen width minus 80, minus three 10-unit gaps,
        // split in four. A 1080 width gives (1080 - 110) / 4 = 242 after integer division. Image
        // and overlay get the same value so they overlap exactly.
        final int width = (Utils.getScreeWidth()-80- 3 * 10)/4;
        flp.width = width;
        flp.height = width;
        slp.width = width;
        slp.height = width;
        maskedLayout.setLayoutParams(flp);
        albumView.setLayoutParams(slp);
        // Only the final item is covered by the overlay. The else branch hides it again because a
        // recycled row may still show it from an earlier bind.
        if(position == itemDatas.size() -1){
            maskedLayout.setVisibility(View.VISIBLE);
            text.setText("收起");
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.fold),null);
        }else{
            maskedLayout.setVisibility(View.GONE);
        }
        // The viewer receives a copy of the list taken at bind time.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(itemDatas);
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the last item falls through to the viewer like any other.
                if(position == itemDatas.size() -1 && listener != null){
                    listener.onClick(position);
                }else{
                    Intent intent = new Intent(mContext, LargeImageActivity.class);
                    intent.putStringArrayListExtra("list",arrayList);
                    intent.putExtra("position",position);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
