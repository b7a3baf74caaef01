/*
 * Shows a two-page pager of current and finished work, with two image tabs whose light or gray
 * artwork marks the selected page. initIndex is the one place that moves the pager and repaints
 * the tabs; swipes reach it through onPageSelected and taps through onClick. The finished-work
 * fragment reports its count back through onFinishWork, which writes it beside the tab.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CurrentWorkFragment;
import com.drabeto.learncenter.ui.fragment.FinishedWorkFragment;

import java.util.ArrayList;
import java.util.List;

public class CartoonMyWorkActivity extends BaseActivity implements View.OnClickListener, FinishedWorkFragment.OnFinishWorkListener {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.cartoon_rope)
    ImageView cartoonRope;
    @Bind(R.id.current_work)
    ImageView currentWork;
    @Bind(R.id.finished_work_num)
    TextView finishedWorkNum;
    @Bind(R.id.finished_work)
    ImageView finishedWork;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setting the content view, and initViewPage and initClick use the
        // bound fields, so this order is required.
        setCartoonContentView(R.layout.activity_my_work, Status.STATUS);
        ButterKnife.bind(this);
        initViewPage();
        initClick();
    }

    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();
        list.add(new CurrentWorkFragment());
        list.add(new FinishedWorkFragment());
        List<String> titleList = new ArrayList<>();
        // Both titles are empty; pages are labelled only by the image tabs.
        titleList.add("");
        titleList.add("");
        FragPagerAdapter adapter = new FragPagerAdapter(getSupportFragmentManager(), list, titleList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the first page shown, so the tabs are painted for page
        // 0 here.
        initIndex(0);
    }

    /**
     * When a swipe calls this from onPageSelected, setCurrentItem targets the page already shown
     * and fires no second selection, so the calls do not loop. Indexes other than 0 and 1 move the
     * pager but leave the tab images as they were.
     */
    private void initIndex(int index) {
        viewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                currentWork.setImageResource(R.mipmap.cartoon_current_work_light);
                finishedWork.setImageResource(R.mipmap.cartoon_finished_work_gray);
                break;
            case 1:
                currentWork.setImageResource(R.mipmap.cartoon_current_work_gray);
                finishedWork.setImageResource(R.mipmap.cartoon_finished_work_light);
                break;
        }
    }

    private void initClick() {
        currentWork.setOnClickListener(this);
        finishedWork.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.current_work:
                initIndex(0);
                break;
            case R.id.finished_work:
                initIndex(1);
                break;
        }
    }

    @Override
    public void onFinishWork(int finished) {
        // For finished = 3 the label reads "(3)".
        finishedWorkNum.setText("("+String.valueOf(finished)+")");
    }
}
