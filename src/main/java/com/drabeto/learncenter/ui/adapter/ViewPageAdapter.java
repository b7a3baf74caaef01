/*
 * Pages through a list of image URLs, creating one SimpleDraweeView per page when the pager asks
 * for it and removing it from the container when the pager discards it. Each image is scaled to
 * fit the page whole, and a tap passes the page index to the AlbumImpl given at construction.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Full-screen image pager: one image per URL, shown whole. A tap reports the page to onClick.
 */
public class ViewPageAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private AlbumImpl onClick;

    public ViewPageAdapter(Context context, List<String> imageUrls, AlbumImpl onClick) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a page matches only its own
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        image.setImageURI(imageUrls.get(position));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is created, so the callback always gets the
                // index of the page that was tapped.
                onClick.onClick(position);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
