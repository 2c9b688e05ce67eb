/*
 * Snaps a horizontal RecyclerView so that the target item ends up centred and then shifted toward
 * the start by a fixed spacing. The target is chosen from the fling direction: a forward fling
 * moves one item past the first visible one, and a backward fling settles on the first visible
 * item.
 */
package com.midelin.app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hybrid of LinearSnapHelper and PagerSnapHelper, that adjust the distance depending on wanted
 * spacing between start of the view and item.
 */
public class FeaturedSnapHelper extends LinearSnapHelper {
    private final int spacing;
    private OrientationHelper orientationHelper;

    public FeaturedSnapHelper(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = getOrientationHelper(layoutManager);
        out[0] = distanceToStart(targetView, helper);
        out[1] = 0;
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Start offset at which the view would be centred. For example, a total space of 1080 and
        // a width of 800 give 140. With a decorated start of 300 and a spacing of 20, the distance
        // is 300 - 140 + 20 = 180, which leaves the view starting at 120.
        int centerOfScreen = (helper.getTotalSpace() - targetView.getWidth()) / 2;
        return helper.getDecoratedStart(targetView) - centerOfScreen + spacing;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (velocityX == 0) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        boolean forwards = velocityX > 0;
        if (currentPosition == layoutManager.getItemCount() - 1 && forwards) {
            return RecyclerView.NO_POSITION;
        }

        return currentPosition + (forwards ? 1 : 0);
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // Created from the first layout manager passed in and reused on all later calls.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
