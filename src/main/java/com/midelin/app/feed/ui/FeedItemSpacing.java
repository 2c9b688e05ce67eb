/*
 * Item decoration that sets feed card spacing by view tag. Views tagged as followed interests get
 * no offsets, views tagged as interrupts get only a top gap, and every other view gets the gap on
 * its top, left and right.
 */
package com.midelin.app.feed.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FeedItemSpacing extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final String followedInterestsTag;
    private final String interruptTag;

    public FeedItemSpacing(int spacing, String interruptTag, String followedInterestsTag) {
        this.spacing = spacing;
        this.followedInterestsTag = followedInterestsTag;
        this.interruptTag = interruptTag;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Tags are compared by calling equals on the stored strings, so untagged views fall
        // through and get full spacing.
        if (followedInterestsTag.equals(view.getTag())) {
            return;
        }
        outRect.top = spacing;

        if (interruptTag.equals(view.getTag())) {
            return;
        }
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
