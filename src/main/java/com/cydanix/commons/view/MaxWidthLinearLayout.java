/*
 * A LinearLayout whose width is capped. The cap is read from XML attributes when the view is
 * constructed, and each measure pass rewrites the width spec before the normal LinearLayout
 * measurement runs.
 */
package com.cydanix.commons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.ViewUtils;

import app.res.StyleableAttrs;

/**
 * {@link android.widget.LinearLayout} that enforces max width
 */
public class MaxWidthLinearLayout extends LinearLayout {
    /**
     * Cap in pixels, read once at construction; it is 0 when the attribute is not set.
     */
    private int maxWidth;

    public MaxWidthLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        TypedArray attributes =
                getContext().obtainStyledAttributes(attributeSet,
                        StyleableAttrs.MAX_WIDTH_LINEAR_LAYOUT);
        maxWidth = attributes.getDimensionPixelSize(StyleableAttrs.MAX_WIDTH, 0);
        // Recycling hands the TypedArray back to the framework, so it must come after the
        // dimension has been read.
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is limited; the height spec passes through unchanged.
        super.onMeasure(ViewUtils.limitMeasureSpec(widthMeasureSpec, maxWidth), heightMeasureSpec);
    }
}
