/*
 * Binds book category tiles in a RecyclerView, each showing an image and a label. Tapping anywhere
 * on a tile's root view opens MallCommonH5Activity with the category's link under URL_KEY.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BookStoreDataBean;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentBoosStoreBookCategoryAdapter extends CommonRecycleViewAdapter<BookStoreDataBean.BookCategoryBean> {

    /**
     * Holds the constructor's context so the click listener can start the H5 activity.
     */
    Context mContext;
    public FragmentBoosStoreBookCategoryAdapter(Context mContext, List<BookStoreDataBean.BookCategoryBean> itemDatas) {
        super(mContext, R.layout.fragment_bookstore_selectbook_item, itemDatas);
        this.mContext = mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, BookStoreDataBean.BookCategoryBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImg());
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getText());

        // The listener is replaced on each bind, and item is captured as effectively final. So the
        // link always belongs to the category the recycled row now shows, and it is read at tap
        // time.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MallCommonH5Activity.class);
                intent.putExtra(MallCommonH5Activity.URL_KEY, item.getLink());
                mContext.startActivity(intent);
            }
        });
    }


}
