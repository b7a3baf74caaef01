/*
 * Links a PagerSnapHelper, which makes every scroll settle with one card in the middle, to a
 * scroll listener that does two jobs. On every scroll step it rescales the visible cards by their
 * distance from the centre. When the list becomes idle it finds the centred card and reports its
 * adapter position if it differs from the last one. The RecyclerView must use a
 * LinearLayoutManager.
 */
package com.drabeto.learncenter.ui.view.recycleviewgallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a horizontal RecyclerView into a card gallery: a scroll comes to rest with one card
 * centred, cards shrink as they move away from the centre, and each newly centred card is
 * reported through OnPageChangeListener.
 */
public class ScalableCardHelper {

    /**
     * Scale of a card that is one card width or more from the centre.
     */
    private static final float MIN_SCALE = 0.85f;

    private final OnPageChangeListener onPageChangeListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Starting at 0 means settling on the first card is never reported.
     */
    private int currentPosition = 0;

    public ScalableCardHelper(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scales are recomputed on every scroll step, so cards shrink and grow while
                // moving.
                scaleCards(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The position is read only once motion has fully stopped, after any snap.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The snap view is the card the snap helper would centre, so it is the centred
                // card once idle.
                View centred = snapHelper.findSnapView(manager);
                if (centred == null) {
                    return;
                }
                int position = manager.getPosition(centred);
                // Settling back on the same card reports nothing.
                if (position != currentPosition) {
                    currentPosition = position;
                    onPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    /** A card one card-width or more from the centre is drawn at MIN_SCALE. */
    private void scaleCards(RecyclerView recyclerView) {
        float centre = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            float cardCentre = (card.getLeft() + card.getRight()) / 2f;
            // In a 1000 px list (centre 500), a 400 px card centred at 700 is 200 / 400 = 0.5
            // away, so its scale is 1 - 0.5 × 0.15 = 0.925.
            float distance = Math.min(1f, Math.abs(cardCentre - centre) / card.getWidth());
            float scale = 1f - distance * (1f - MIN_SCALE);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
