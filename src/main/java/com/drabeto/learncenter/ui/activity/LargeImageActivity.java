/*
 * Shows a swipeable set of images given by the launching intent, starting at a chosen index, with
 * a current/total counter. onCreate binds the views, reads the string list and start position,
 * then builds the pager; tapping an image closes the screen, and each page change rewrites the
 * counter.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.ViewPageAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.ArrayList;

/**
 * @ Package com.drabeto.learncenter.ui.activity
 * @ 描述   大图查看页面
 */

public class LargeImageActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.show_position)
    TextView showPosition;
    private ArrayList<String> list = new ArrayList<>();
    private int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image, Status.NAVIGATION);
        ButterKnife.bind(this);
        getIntentData();
        initData();
    }
    private void getIntentData() {
        // Replaces the empty initial list with the intent's list under key list; the start
        // position defaults to 0 when its extra is absent.
        list = getIntent().getStringArrayListExtra("list");
        position = getIntent().getIntExtra("position", 0);
    }

    private void initData() {
        viewPager.setAdapter(new ViewPageAdapter(this, list, new AlbumImpl() {
            @Override
            public void onClick(int position) {
                finish();
            }
        }));
        viewPager.setCurrentItem(position);
        // The counter is set by hand here because the page listener is only added afterwards; at
        // position 0 of five images it reads 1/5.
        showPosition.setText((position+1) + "/" + list.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPosition.setText((position+ 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
