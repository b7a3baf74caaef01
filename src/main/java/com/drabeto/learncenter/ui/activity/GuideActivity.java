/*
 * Shows a three-page introduction: onCreate fills a list with three drawable ids, hands it to the
 * TopBanner with the item layout, and registers a callback that the banner calls to fill each
 * page. The callback sets each page's background image and, on the last page only, reveals a start
 * button leading to the main screen.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.view.TopBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Package com.drabeto.learncenter.ui.activity
 * @ 描述  功能介绍页面
 */

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide)
    TopBanner guide;
    List<Integer> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide, Status.STATUS);
        ButterKnife.bind(this);
        data=new ArrayList<>();
        data.add(R.mipmap.guide1);
        data.add(R.mipmap.guide2);
        data.add(R.mipmap.guide3);
        guide.setResData(data, R.layout.activity_guide_item);
        guide.setBindViewCallBack(new TopBanner.BindViewCallBack<Integer>() {
            @Override
            public void bindView(View rootView, int position, Integer itemData) {
                ImageView guide_bg = (ImageView) rootView.findViewById(R.id.guide_bg);
                guide_bg.setImageResource(itemData);
                // The last page is found from the list size, so with three images it is position
                // 2, and adding an image moves the start button with no other change.
                if(position==data.size()-1){
                    Button start = (Button) rootView.findViewById(R.id.start);
                    start.setVisibility(View.VISIBLE);
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(GuideActivity.this,MainActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen, so pressing back from the main screen
                            // does not return to the guide.
                            finish();
                        }
                    });
                }

            }
        });
    }
}
