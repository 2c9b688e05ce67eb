/*
 * Draws fading shadows in a RecyclerView search list: below the last item and around a header view
 * marked with a tag string from resources. getItemOffsets reserves the gaps and onDraw paints into
 * them. Both use the same checks in the same order: last item, then the item just above the
 * header, then the header itself. The header is searched for only among attached children, so
 * while it is scrolled off screen the item above it is treated like any other item.
 */
package com.midelin.app.wiki.search.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.app.R;

public class SearchItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable bottomShadow;
    private final Drawable topShadow;

    private final int bottomShadowHeight;
    private final int topShadowHeight;

    private final String topPagesHeaderTag;

    /**
     * Each gradient has three evenly spaced stops, from the shadow color to transparent to
     * transparent, so the color has fully faded by the midpoint of its length.
     */
    public SearchItemDecoration(Context context) {
        int shadowColor = ContextCompat.getColor(context, R.color.shadow);
        int transparent = ContextCompat.getColor(context, android.R.color.transparent);

        bottomShadow = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{shadowColor, transparent, transparent}
        );

        // Starts dark at its bottom edge and fades upward. It is drawn in the gap below the
        // header, so the dark edge meets the item that follows.
        topShadow = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{shadowColor, transparent, transparent}
        );

        bottomShadowHeight = context.getResources().getDimensionPixelSize(
                R.dimen.search_item_bottom_shadow_height
        );

        topShadowHeight = context.getResources().getDimensionPixelSize(
                R.dimen.search_item_top_shadow_height
        );

        topPagesHeaderTag = context.getString(R.string.top_pages_header_tag);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Looked up once per pass, then reused for every child.
        View topPagesHeader = getTopPagesHeaderView(parent);
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();

        for (int pos = 0; pos < childCount; ++pos) {
            View child = parent.getChildAt(pos);
            int itemPosition = parent.getChildAdapterPosition(child);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // The last item always gets only a bottom shadow, even if it is the header. The item
            // directly above the header gets nothing, because the header draws in that gap itself.
            if (isLastItem(itemCount, itemPosition)) {
                drawBottomShadow(c, child, params);
            } else if (!isNextItemHeader(parent, topPagesHeader, itemPosition)) {
                if (isHeaderItem(child)) {
                    drawBottomAndTopShadow(c, child, params, itemPosition);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);

        View topPagesHeader = getTopPagesHeaderView(parent);

        // The insets match onDraw: the last item reserves bottomShadowHeight below it, and the
        // header reserves bottomShadowHeight above and topShadowHeight below. Other items keep the
        // zero insets RecyclerView passes in.
        if (isLastItem(parent.getAdapter().getItemCount(), pos)) {
            outRect.set(0, 0, 0, bottomShadowHeight);
        } else if (isNextItemHeader(parent, topPagesHeader, pos)) {
            outRect.set(0, 0, 0, 0);
        } else if (isHeaderItem(view)) {
            outRect.set(0, bottomShadowHeight, 0, topShadowHeight);
        }
    }

    private boolean isNextItemHeader(RecyclerView parent, View topPagesHeader, int pos) {
        if (topPagesHeader == null) {
            return false;
        }

        // Example: with the header at adapter position 3, only the item at position 2 matches.
        return pos == (parent.getChildAdapterPosition(topPagesHeader) - 1);
    }

    private boolean isHeaderItem(View view) {
        return topPagesHeaderTag.equals(view.getTag());
    }

    private void drawBottomAndTopShadow(Canvas c, View child, RecyclerView.LayoutParams params, int pos) {
        // The item at position 0 has nothing above it, so no shadow is drawn above a header there.
        if (pos > 0) {
            // This is the top of the child's margin box. The shadow fills the bottomShadowHeight
            // above it, which is the top inset getItemOffsets reserved; it starts dark at the
            // upper item's edge and fades toward the header.
            int upperBottom = child.getTop() - params.topMargin;
            bottomShadow.setBounds(
                    0,
                    upperBottom - bottomShadowHeight,
                    child.getRight(),
                    upperBottom
            );
            bottomShadow.draw(c);
        }

        int bottom = child.getBottom() + params.bottomMargin;
        topShadow.setBounds(
                0,
                bottom,
                child.getRight(),
                bottom + topShadowHeight
        );
        topShadow.draw(c);
    }

    private void drawBottomShadow(Canvas c, View child, RecyclerView.LayoutParams params) {
        int bottom = child.getBottom() + params.bottomMargin;
        // Fills the bottomShadowHeight inset reserved below the last item, dark at the item's
        // edge. Like every shadow here, it spans from the parent's left edge to the child's right
        // edge.
        bottomShadow.setBounds(
                0,
                bottom,
                child.getRight(),
                bottom + bottomShadowHeight
        );
        bottomShadow.draw(c);
    }

    private View getTopPagesHeaderView(RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (topPagesHeaderTag.equals(child.getTag())) {
                return child;
            }
        }

        return null;
    }

    /**
     * Example: with 5 items, only position 4 counts as last.
     */
    private boolean isLastItem(int itemCount, int itemPosition) {
        return itemPosition == itemCount - 1;
    }
}
