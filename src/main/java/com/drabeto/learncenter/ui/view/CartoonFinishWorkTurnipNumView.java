/*
 * Row of five turnip images that shows a count from 0 to 5: the first n images get the light
 * drawable and the rest get the gray one. The layout is inflated into this LinearLayout itself,
 * and setTurnipNum stores the count and redraws. Values outside 0..5 match no case, so the images
 * keep whatever they showed before.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabeto.learncenter.R;

public class CartoonFinishWorkTurnipNumView extends LinearLayout {
    private Context mContext;
    private View rootView;
    /**
     * Image k is lit when the count is at least k.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Starts at 0, so a newly built view shows five gray turnips until setTurnipNum is called.
     */
    private int turnipNum;

    /**
     * Both constructors run initView, so the view is filled whether it is built in code or
     * inflated from XML.
     */
    public CartoonFinishWorkTurnipNumView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CartoonFinishWorkTurnipNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Example: setTurnipNum(3) lights images 1 to 3 and grays 4 and 5; setTurnipNum(7) or
     * setTurnipNum(-1) stores the value but changes nothing on screen.
     */
    public void setTurnipNum(int turnipNum) {
        this.turnipNum = turnipNum;
        setData(turnipNum);
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout's root as a child of this
        // LinearLayout and returns this, so rootView is the view itself and findViewById searches
        // the inflated subtree.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.cartoon_finish_work_turnip_view, this);
        imageView1 = (ImageView) rootView.findViewById(R.id.turnip_image_1);
        imageView2 = (ImageView) rootView.findViewById(R.id.turnip_image_2);
        imageView3 = (ImageView) rootView.findViewById(R.id.turnip_image_3);
        imageView4 = (ImageView) rootView.findViewById(R.id.turnip_image_4);
        imageView5 = (ImageView) rootView.findViewById(R.id.turnip_image_5);
        // Runs only after the five images are found; calling setData earlier would dereference
        // null image views.
        setData(turnipNum);
    }

    /**
     * Every case sets all five images, so moving from a higher count to a lower one grays the
     * surplus turnips instead of leaving them lit.
     */
    private void setData(int turnipNum) {
        switch (turnipNum) {
            case 0:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                break;
            case 1:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                break;
            case 2:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                break;
            case 3:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                break;
            case 4:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_gray);
                break;
            case 5:
                imageView1.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView2.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView3.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView4.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                imageView5.setImageResource(R.mipmap.cartoon_finish_work_turnip_light);
                break;

        }
    }
}
