/*
 * A GridView in which the user long-presses an item and drags it to another slot, while the
 * adapter does the reordering. A long press snapshots the item's view into a bitmap and shows it
 * 1.2 times larger in its own window at the last touch-down point. It also asks the adapter to
 * hide the original. Move events then reposition that window under the finger. Up or cancel swaps
 * items through the adapter, unhides and removes the window. The touch methods and the long-press
 * listener share isViewOnDrag, preDraggedOverPositon and the image's tag, and the adapter must be
 * a GridViewAdapter.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabeto.learncenter.ui.adapter.GridViewAdapter;

public class DragGridView extends GridView
{
    private static final String LOG_TAG = "DragGridView";

    /**
     * Scale applied to the snapshot's size for the floating copy; a 100 by 80 item becomes 120 by
     * 96.
     */
    private static final float AMP_FACTOR = 1.2f;

    /**
     * Tag values on dragImageView that record whether it is currently added to the window manager.
     */
    private static final int DRAG_IMG_NOT_SHOW = 0;

    private static final int DRAG_IMG_SHOW = 1;

    /**
     * True from a long press until the next up or cancel event; only while it is set do move and
     * up events act on the drag.
     */
    private boolean isViewOnDrag = false;

    /**
     * Screen coordinates of the latest down event, used to centre the floating image when a long
     * press follows.
     */
    private int downRawX, downRawY;

    /**
     * Adapter position the dragged item came from; it is the first argument of the swap on drop.
     */
    private int preDraggedOverPositon = AdapterView.INVALID_POSITION;

    private ImageView dragImageView;

    private WindowManager.LayoutParams dragImageViewParams;

    private WindowManager windowManager;

    private MoveCallBack moveCallBack;
    public DragGridView(Context context)
    {
        super(context);
        initView();
    }

    public DragGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MoveCallBack getMoveCallBack() {
        return moveCallBack;
    }

    public void setMoveCallBack(MoveCallBack moveCallBack) {
        this.moveCallBack = moveCallBack;
    }

    public void initView()
    {

        // Returns false, so the listener consumes nothing and every event still reaches
        // onTouchEvent.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        setOnItemLongClickListener(onLongClickListener);
        dragImageView = new ImageView(getContext());
        dragImageView.setTag(DRAG_IMG_NOT_SHOW);
        dragImageViewParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Raw coordinates are kept because the floating image is placed in screen space with
            // top-left gravity.
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE && isViewOnDrag)
        {
            Log.i(LOG_TAG, ev.getRawX() + " " + ev.getRawY());

            // Centres the image on the finger: with a 120-pixel-wide image and a raw x of 510, x
            // becomes 450.
            dragImageViewParams.x = (int) (ev.getRawX() - dragImageView.getWidth() / 2);
            dragImageViewParams.y = (int) (ev.getRawY() - dragImageView.getHeight() / 2);
            windowManager.updateViewLayout(dragImageView, dragImageViewParams);
        }
        else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && isViewOnDrag) {
            // The drop point is turned into an adapter position with view-local coordinates. A
            // drop outside any item, on the starting slot, or a cancelled gesture, swaps nothing.
            int currDraggedPosition = ev.getAction() == MotionEvent.ACTION_UP
                    ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION;
            if (currDraggedPosition != INVALID_POSITION && currDraggedPosition != preDraggedOverPositon) {
                ((GridViewAdapter) getAdapter()).swapView(preDraggedOverPositon, currDraggedPosition);
                // After a swap the dragged item sits at the drop slot, so that slot becomes the
                // recorded position.
                preDraggedOverPositon = currDraggedPosition;
            }
            ((GridViewAdapter) getAdapter()).showHideView();
            // Removes the floating copy only if it was added, so the window manager is never asked
            // to remove a view it does not hold.
            if ((Integer)dragImageView.getTag() == DRAG_IMG_SHOW) {
                windowManager.removeView(dragImageView);
                dragImageView.setTag(DRAG_IMG_NOT_SHOW);
            }
            // Ends the drag so that later move events no longer move the image.
            isViewOnDrag = false;
        }
        // Every event also goes to GridView's own handling, which is where long presses are
        // detected.
        return super.onTouchEvent(ev);
    }

    /**
     * 阻止 ViewPager 以下的父控件拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Runs on every event before normal dispatch and walks upward from this view; the loop
        // breaks on the first ViewPager before calling it, so only ancestors below it get the
        // request.
        ViewParent viewParent = DragGridView.this;
        while (viewParent.getParent() != null)
        {
            viewParent = viewParent.getParent();
            if (viewParent instanceof ViewPager)
            {
                break;
            }
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 点击时创建跟随手指移动的拖动 ImageView（当前未注册）
     * */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            preDraggedOverPositon = position;
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            Bitmap dragBitmap = Bitmap.createBitmap(view.getDrawingCache());

            dragImageViewParams.gravity = Gravity.LEFT | Gravity.TOP;
            dragImageViewParams.width = (int) (AMP_FACTOR * dragBitmap.getWidth());
            dragImageViewParams.height = (int) (AMP_FACTOR * dragBitmap.getHeight());
            dragImageViewParams.x = downRawX - dragImageViewParams.width / 2;
            dragImageViewParams.y = downRawY - dragImageViewParams.height / 2;
            dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            dragImageViewParams.format = PixelFormat.TRANSLUCENT;
            dragImageViewParams.windowAnimations = 0;

            if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW)
            {
                windowManager.removeView(dragImageView);
                dragImageView.setTag(DRAG_IMG_NOT_SHOW);
            }

            dragImageView.setImageBitmap(dragBitmap);
            windowManager.addView(dragImageView, dragImageViewParams);
            dragImageView.setTag(DRAG_IMG_SHOW);
            isViewOnDrag = true;
            ((GridViewAdapter) DragGridView.this.getAdapter()).hideView(position);
        }
    };


    private OnItemLongClickListener onLongClickListener = new OnItemLongClickListener(){

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (moveCallBack != null) {
                moveCallBack.moveCallBack();
            }
            preDraggedOverPositon = position;
            // Clearing and then enabling the drawing cache makes getDrawingCache render the item's
            // current look, which becomes the drag bitmap.
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            Bitmap dragBitmap = Bitmap.createBitmap(view.getDrawingCache());

            dragImageViewParams.gravity = Gravity.LEFT | Gravity.TOP;
            dragImageViewParams.width = (int) (AMP_FACTOR * dragBitmap.getWidth());
            dragImageViewParams.height = (int) (AMP_FACTOR * dragBitmap.getHeight());
            // Centres the enlarged image on the down point: a 120 by 96 image touched at 500, 300
            // is placed at 440, 252.
            dragImageViewParams.x = downRawX - dragImageViewParams.width / 2;
            dragImageViewParams.y = downRawY - dragImageViewParams.height / 2;
            // Not touchable and not focusable, so touches pass through the floating image to the
            // grid, and its move and up events keep arriving here.
            dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            dragImageViewParams.format = PixelFormat.TRANSLUCENT;
            dragImageViewParams.windowAnimations = 0;

            // Any copy left from an earlier drag is removed before adding, so at most one is
            // attached.
            if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW)
            {
                windowManager.removeView(dragImageView);
                dragImageView.setTag(DRAG_IMG_NOT_SHOW);
            }

            dragImageView.setImageBitmap(dragBitmap);
            windowManager.addView(dragImageView, dragImageViewParams);
            dragImageView.setTag(DRAG_IMG_SHOW);
            isViewOnDrag = true;
            ((GridViewAdapter) DragGridView.this.getAdapter()).hideView(position);
            return true;
        }
    };


   /**
    * Notified when a long press begins a drag, before the snapshot is taken.
    */
   public interface MoveCallBack{
       void moveCallBack();
   }
}
