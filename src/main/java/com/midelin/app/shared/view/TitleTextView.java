package com.midelin.app.shared.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.midelin.app.R;

import app.di18.StyleableIds;

public class TitleTextView extends AppCompatTextView {
    // Decoration styles as an enum
    public enum DecorationStyle {
        /**
         * The codes must match the integer values of the XML decoration attribute.
         */
        NONE(0, R.color.white),
        UNDERLINE(1, R.color.white),
        BACKGROUND(2, R.color.black);

        private final int code;
        private final int colorRes;

        DecorationStyle(int code, int colorRes) {
            this.code = code;
            this.colorRes = colorRes;
        }

        public int getColorRes() {
            return colorRes;
        }

        public static DecorationStyle fromCode(int code) {
            for (DecorationStyle style : values()) {
                if (style.code == code) return style;
            }
            // Unknown codes, including the default when the attribute is missing, fall back to
            // NONE.
            return NONE;
        }
    }

    private DecorationStyle decoration;
    /**
     * This paint is separate from the TextView's own paint, so decoration color never alters the
     * text color.
     */
    private Paint paint;
    private int textColor;
    private final int underlineSize;
    private final int underlineSpacing;
    private final int backgroundSpacing;

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Theme theme = context.getTheme();
        final TypedArray ta = theme.obtainStyledAttributes(attrs, StyleableIds.titleTextViewAttrs, 0, 0);
        try {
            // Set attributes
            textColor = ta.getColor(R.styleable.TitleTextView_titleColor, ContextCompat.getColor(getContext(), android.R.color.white));
            decoration = DecorationStyle.fromCode(ta.getInt(R.styleable.TitleTextView_titleDecoration, DecorationStyle.NONE.code));
        } finally {
            ta.recycle();
        }

        underlineSize = getResources().getDimensionPixelSize(R.dimen.underline_size);
        underlineSpacing = getResources().getDimensionPixelSize(R.dimen.underline_spacing);
        backgroundSpacing = getResources().getDimensionPixelSize(R.dimen.background_spacing);

        // Initialize Paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
    }

    /**
     * Draws an underline below each line of text, using the underline size and
     * spacing dimensions.
     *
     * @param canvas the canvas to draw on
     */
    private void drawUnderline(Canvas canvas) {
        for (int i = 0; i < getLineCount(); i++) {
            // Each line's extent is widened by the horizontal padding on both sides, so the
            // decoration sticks out past the glyphs.
            float left = getLayout().getLineLeft(i) - getPaddingLeft();
            float right = getLayout().getLineRight(i) + getPaddingRight();

            // Create an underline at the bottom of the text relative to the lines
            final float top = getLayout().getLineBaseline(i) + underlineSpacing;
            canvas.drawRect(left, top, right, top + underlineSize, paint);
        }
    }

    /**
     * Draws a background rectangle behind each line of text.
     *
     * @param canvas the canvas to draw on, akin to {@link #drawUnderline(Canvas)}
     */
    private void drawBackground(Canvas canvas) {
        Rect bounds = new Rect();
        final TextPaint textPaint = getPaint();
        // The bounds of "A" stand in for the height of a capital letter.
        textPaint.getTextBounds("A", 0, 1, bounds);
        Layout layout = getLayout();

        // Vertical padding: half the free gap between two lines, or half the letter height for a single line
        float bottomSpace = getLineCount() > 1 ? (float) (layout.getLineBaseline(1) - bounds.height() - layout.getLineBaseline(0) - backgroundSpacing) / 2
                : bounds.height() / 2;

        for (int i = 0; i < getLineCount(); i++) {
            float left = getLayout().getLineLeft(i) - getPaddingLeft();
            float right = getLayout().getLineRight(i) + getPaddingRight();

            // Create a background that is shaped by the text itself relative to the lines
            final int baseline = layout.getLineBaseline(i);
            // Each box runs from bottomSpace above the letter top to bottomSpace below the
            // baseline.
            canvas.drawRect(left, baseline - bounds.height() - bottomSpace, right, baseline + bottomSpace, paint);
        }
    }

    /**
     * Sets the decoration style and color and invalidates the view
     *
     * @param decoration the decoration style
     * @param color      the decoration color
     */
    public void setDecoration(DecorationStyle decoration, int color) {
        this.decoration = decoration;
        this.textColor = color;

        paint.setColor(this.textColor);

        // Invalidating is required, because changing the paint alone does not trigger a redraw.
        invalidate();
    }

    /**
     * Draw some decorations for the text and also the text itself
     *
     * @param canvas the canvas to draw the decoration on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore undo the translation before super.onDraw, which applies its own padding
        // offset. Without them the text would be offset twice.
        canvas.save();

        // The translation is set to accommodate the text horizontal padding and the top padding
        canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());

        // draw decoration first so text is on top of it
        if (decoration == DecorationStyle.UNDERLINE) {
            drawUnderline(canvas);
        } else if (decoration == DecorationStyle.BACKGROUND) {
            drawBackground(canvas);
        }

        canvas.restore();
        super.onDraw(canvas);
    }
}
