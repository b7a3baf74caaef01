/*
 * Binds book store sections in an outer RecyclerView. Each section has a colored flag, a title, an
 * optional banner and a two-column grid of goods. bindView creates a new GridLayoutManager and a
 * nested RootItemAdapter for the section's goods on each bind. Tapping the banner or any goods
 * cell opens MallCommonH5Activity with that entry's link under URL_KEY.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BookStoreDataBean;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentBookStoreRVAdapter extends CommonRecycleViewAdapter<BookStoreDataBean.GoodsListBean> {

    /**
     * Kept so that the click listeners and the nested RootItemAdapter, an inner class, can build
     * intents and layouts with it.
     */
    Context context;

    public FragmentBookStoreRVAdapter(Context mContext, List<BookStoreDataBean.GoodsListBean> itemDatas) {
        super(mContext, R.layout.fragment_bookstore_rv_item, itemDatas);
        context = mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, BookStoreDataBean.GoodsListBean item, int position) {
        View view = customViewHold.getView(R.id.flag);
        // Color.parseColor needs a string such as "#FF8800" or a named color, and any other value
        // throws IllegalArgumentException. A null title makes getTitle().getTitleColor() throw
        // NullPointerException.
        view.setBackgroundColor(Color.parseColor(item.getTitle().getTitleColor()));
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getTitle().getName());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        // A missing banner or empty image hides the view; otherwise it is set back to VISIBLE so
        // a recycled row that once hid it shows the banner again.
        if (item.getBanner() == null || TextUtils.isEmpty(item.getBanner().getImg())) {
            simpleDraweeView.setVisibility(View.GONE);
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            simpleDraweeView.setImageURI(item.getBanner().getImg());
            // The banner link is read from the captured item when the click happens, not when the
            // row is bound.
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MallCommonH5Activity.class);
                    intent.putExtra(MallCommonH5Activity.URL_KEY, item.getBanner().getLink());
                    context.startActivity(intent);
                }
            });
        }
        // A fresh layout manager and adapter are set on every bind, so a recycled row never shows
        // the goods of the section it displayed before.
        RecyclerView recyclerView = (RecyclerView) customViewHold.getView(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RootItemAdapter(context, item.getGoods()));

    }

    /**
     * Non-static inner class, so it uses the outer adapter's context field to launch each goods
     * link.
     */
    class RootItemAdapter extends CommonRecycleViewAdapter<BookStoreDataBean.GoodsListBean.GoodsBean> {

        public RootItemAdapter(Context mContext, List<BookStoreDataBean.GoodsListBean.GoodsBean> itemDatas) {
            super(mContext, R.layout.fragment_bookstore_rv_root_item, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, BookStoreDataBean.GoodsListBean.GoodsBean item, int position) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
            simpleDraweeView.setImageURI(item.getImg());

            TextView title = (TextView) customViewHold.getView(R.id.title);
            title.setText(item.getTitle());

            TextView price = (TextView) customViewHold.getView(R.id.price);
            // The price is prefixed with a yuan sign as is, so "29.9" becomes "¥29.9". No
            // formatting or rounding is applied.
            price.setText("¥" + item.getPrice());

            // The whole cell is clickable, not just the image, and each tap opens that goods
            // entry's link.
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MallCommonH5Activity.class);
                    intent.putExtra(MallCommonH5Activity.URL_KEY, item.getLink());
                    context.startActivity(intent);
                }
            });
        }
    }


}
