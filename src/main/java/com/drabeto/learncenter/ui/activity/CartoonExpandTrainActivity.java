/*
 * Shows a swipeable series of speaking exercises. onCreate builds one fragment page that uses the
 * expand-train recording path, hands it to a ViewPager, and keeps a "current/total" counter in
 * step as pages are selected. The left and right icons move the pager by one page, the submit-work
 * icon only shows a toast, and the submit bar opens a completion popup. ButterKnife.bind has to
 * run after the content view is set and before any bound field is used.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CartoonPicSpeakFragment;
import com.drabeto.learncenter.ui.view.CartoonCompletePopupWindow;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//卡通口语特训页面
public class CartoonExpandTrainActivity extends BaseActivity {

    @Bind(R.id.work_title)
    TextView workTitle;
    @Bind(R.id.work_current_num)
    TextView workCurrentNum;
    @Bind(R.id.work_total_num)
    TextView workTotalNum;
    @Bind(R.id.submit)
    LinearLayout submit;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.left_work)
    ImageView leftWork;
    @Bind(R.id.submit_work)
    ImageView submitWork;
    @Bind(R.id.right_work)
    ImageView rightWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_expand_train, Status.STATUS);
        // Binding comes after setCartoonContentView because the lookups search the inflated
        // layout; any earlier and the required views would not be found.
        ButterKnife.bind(this);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CartoonPicSpeakFragment.newInstance(FileUtils.getExpandRecorderAudioPath()));
        // Adds one empty title per fragment so the titles list is the same length as the fragment
        // list given to the adapter.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            titles.add("");
        }
        workTitle.setText("这里是作业标题");
        // With the single fragment added above, this shows "/1".
        workTotalNum.setText("/" + fragmentList.size());
        FragPagerAdapter mFragmentAdapteradapter = new FragPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mFragmentAdapteradapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so page 0 shows "1". onCreate never sets this text
                // itself, so until a page is selected it keeps what the layout gives it.
                workCurrentNum.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        CartoonCompletePopupWindow cartoonCompletePopupWindow=new CartoonCompletePopupWindow(this);
        cartoonCompletePopupWindow.showPopupWindow();
    }

    @OnClick({R.id.left_work, R.id.submit_work, R.id.right_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_work:
                ToastUtil.show("左滑动");
                // On the first page this asks for index -1. ViewPager clamps the index to the
                // adapter's range, so the tap leaves the pager where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.submit_work:
                ToastUtil.show("确认提交");
                break;
            case R.id.right_work:
                ToastUtil.show("右滑动");
                // Past the last page the index is clamped the same way, so with one page both
                // arrows keep the pager on page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
        }
    }

}
