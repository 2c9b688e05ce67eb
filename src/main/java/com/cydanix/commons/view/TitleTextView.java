/*
 * A text view that paints a per-line decoration, either an underline or a filled block, beneath
 * its text in one configurable color. The constructor reads the style and color from XML
 * attributes, loads pixel sizes from dimension resources and prepares a shared Paint. onDraw
 * shifts the canvas into the text layout's coordinates, paints the decoration for each laid-out
 * line and then lets the superclass draw the text on top. setStyleAndColor changes both at runtime
 * and requests a redraw.
 */
package com.cydanix.commons.view;

import res.Colors;
import res.Dimens;
import res.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TitleTextView extends AppCompatTextView {

    /**
     * The int values match the XML decorationStyle attribute; each constant also carries a color
     * resource exposed through getColorRes.
     */
    public enum DecorationStyle {
        NONE(0, Colors.titleUnderline),
        UNDERLINE(1, Colors.titleUnderline),
        BACKGROUND(2, Colors.titleBackground);

        private final int value;
        private final int colorRes;

        DecorationStyle(int value, int colorRes) {
            this.value = value;
            this.colorRes = colorRes;
        }

        static int getValue(DecorationStyle style) {
            return style.value;
        }

        /**
         * Linear scan over the constants; an unmatched id such as 7 falls back to NONE rather than
         * failing.
         */
        public static DecorationStyle fromValue(int id) {
            for (DecorationStyle style : values()) {
                if (style.value == id) {
                    return style;
                }
            }

            return NONE;
        }

        public int getColorRes() {
            return colorRes;
        }
    }

    private DecorationStyle style;
    private int color;
    private final int underlineThickness;
    private final int underlineOffset;
    private final int backgroundPadding;
    /**
     * Shared by both draw methods; its color is kept equal to the color field.
     */
    private Paint paint;

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray themedAttrs = context.getTheme()
                .obtainStyledAttributes(attrs, Styleable.TitleTextView, 0, 0);
        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws.
        try {
            int defaultColor = ContextCompat.getColor(getContext(), android.R.color.white);
            color = themedAttrs.getColor(Styleable.TitleTextView_decorationColor, defaultColor);
            style = DecorationStyle
                    .fromValue(themedAttrs.getInt(Styleable.TitleTextView_decorationStyle,
                            DecorationStyle.getValue(DecorationStyle.NONE)));
        } finally {
            themedAttrs.recycle();
        }


        // Pixel sizes are read once here and stay fixed for the view's lifetime.
        underlineThickness = getResources().getDimensionPixelSize(Dimens.titleUnderlineThickness);
        underlineOffset = getResources().getDimensionPixelSize(Dimens.titleUnderlineOffset);
        backgroundPadding = getResources().getDimensionPixelSize(Dimens.titleBackgroundPadding);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    private void drawBackground(Canvas canvas) {
        Rect textBounds = new Rect();
        // The height of a capital A in the view's text paint serves as the glyph height of every
        // line.
        getPaint().getTextBounds("A", 0, 1, textBounds);
        int height = textBounds.height();
        Layout layout = getLayout();

        // Vertical padding is derived from the gap between the first two lines so backgrounds of adjacent lines stay apart
        float verticalPadding;
        if (getLineCount() > 1) {
            float firstLineBaseline = layout.getLineBaseline(0);
            float secondLineBaseline = layout.getLineBaseline(1);

            float diff = secondLineBaseline - height - firstLineBaseline - backgroundPadding;
            verticalPadding = diff / 2.0f;
        } else {
            // Integer division, so an odd height of 31 yields a padding of 15.
            verticalPadding = height / 2;
        }

        for (int i = 0; i < getLineCount(); i++) {
            // Each rectangle extends past the line's glyphs by the view's own horizontal padding
            // on both sides.
            float left = layout.getLineLeft(i) - getPaddingLeft();
            float right = layout.getLineRight(i) + getPaddingRight();
            int topPosition = layout.getLineBaseline(i);

            canvas.drawRect(left, topPosition - height - verticalPadding,
                    right, topPosition + verticalPadding, paint);
        }
    }

    private void drawUnderline(Canvas canvas) {
        for (int i = 0; i < getLineCount(); i++) {
            float left = getLayout().getLineLeft(i) - getPaddingLeft();
            float right = getLayout().getLineRight(i) + getPaddingRight();
            // The underline starts underlineOffset pixels below the baseline and is
            // underlineThickness pixels tall.
            float aboveTop = getLayout().getLineBaseline(i) + underlineOffset;

            canvas.drawRect(left, aboveTop, right, aboveTop + underlineThickness, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Layout line positions are relative to the text area, so the canvas is moved there first;
        // save and restore keep the shift away from the superclass drawing.
        canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());

        if (style == DecorationStyle.UNDERLINE) {
            drawUnderline(canvas);
        } else if (style == DecorationStyle.BACKGROUND) {
            drawBackground(canvas);
        }

        canvas.restore();
        // Called after the decoration so the text is painted over it.
        super.onDraw(canvas);
    }

    public void setStyleAndColor(DecorationStyle style, int color) {
        this.style = style;
        this.color = color;
        this.paint.setColor(color);
        // Forces onDraw to run again with the new style and paint color.
        invalidate();
    }

}
