/*
 * Hosts two audio pages in a ViewPager: the published audio list, and a local audio list built
 * from the file path passed in the intent. It swaps the top image to match the selected page. The
 * fragment list and the title list are filled in the same order, so index 0 pairs the published
 * fragment with its title and index 1 the local one.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CartoonExpandReleaseListenFragment;
import com.drabeto.learncenter.ui.fragment.CartoonLocalListenFragment;
import com.drabeto.learncenter.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CartoonExpandReleaseLocalActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.top_img)
    ImageView topImg;

    String fileResPath;

    /**
     * Intent extra key that callers use to pass the local file path read in onCreate.
     */
    public static String FILE_PATH_KEY = "FILE_PATH_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_expand_release_local, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        // This is null if the caller left out the extra, and it is passed to the local fragment as
        // it is.
        fileResPath = getIntent().getStringExtra(FILE_PATH_KEY);
        LogUtil.MyLog("CartoonMyListenAndSpeakActivity", "====fileResPath=====" + fileResPath);
        //设置数据
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CartoonExpandReleaseListenFragment());
        fragments.add(CartoonLocalListenFragment.newInstance(fileResPath));
        //设置Title
        List<String> titles = new ArrayList<>();
        titles.add("已发布的音频");
        titles.add("本地音频");
        //初始化适配器
        FragPagerAdapter mFragmentAdapteradapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mFragmentAdapteradapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order in which fragments were added: 0 is the published
                // list and 1 the local one. No page-selected event fires for the first page at
                // start-up, so the image shown at first comes from the layout.
                if (position == 0) {
                    topImg.setImageResource(R.mipmap.cartoon_expand_release);
                } else if (position == 1) {
                    topImg.setImageResource(R.mipmap.cartoon_expand_local);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
