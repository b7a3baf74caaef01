/*
 * Shows a two-page pager of published and local audio, with a top image that mirrors the current
 * page. Page 0 is the released-audio fragment and page 1 the local one, built with the file path
 * taken from the intent. The image is kept in step from two sides: swiping fires onPageSelected,
 * and tapping the release or local view sets the image and moves the pager itself.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CartoonLocalListenFragment;
import com.drabeto.learncenter.ui.fragment.CartoonReleaseListenFragment;
import com.drabeto.learncenter.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CartoonMyListenAndSpeakActivity extends BaseActivity {


    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.top_img)
    ImageView topImg;

    /**
     * Read once in onCreate; null when the launching intent carries no FILE_PATH_KEY extra.
     */
    String fileResPath;

    /**
     * Extra key under which callers pass the path that the local-audio page receives.
     */
    public static String FILE_PATH_KEY = "FILE_PATH_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_my_listen_and_speak, Status.STATUS);
        ButterKnife.bind(this);
        fileResPath = getIntent().getStringExtra(FILE_PATH_KEY);
        LogUtil.MyLog("CartoonMyListenAndSpeakActivity","====fileResPath====="+fileResPath);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CartoonReleaseListenFragment());
        fragments.add(CartoonLocalListenFragment.newInstance(fileResPath));
        // Titles are matched to fragments by index, so both lists must stay in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("已发布的音频");
        titles.add("本地音频");
        FragPagerAdapter fragmentAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 exist, so any other position leaves the image unchanged.
                if (position == 0) {
                    topImg.setImageResource(R.mipmap.cartoon_everyday_release);
                } else if (position == 1) {
                    topImg.setImageResource(R.mipmap.cartoon_everyday_local);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.release, R.id.local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release:
                // Tapping the page already shown does nothing; for a new page the image is set at
                // once, and onPageSelected sets the same image again when the pager lands.
                if (viewPager.getCurrentItem() != 0) {
                    topImg.setImageResource(R.mipmap.cartoon_everyday_release);
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.local:
                if (viewPager.getCurrentItem() != 1) {
                    topImg.setImageResource(R.mipmap.cartoon_everyday_local);
                    viewPager.setCurrentItem(1, true);
                }
                break;
        }
    }
}
