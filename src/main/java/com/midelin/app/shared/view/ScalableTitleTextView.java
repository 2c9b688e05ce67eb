package com.midelin.app.shared.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.midelin.app.R;

import app.di18.StyleableIds;

public class ScalableTitleTextView extends TitleTextView {

    // Attributes
    private float baseTextSize;  // The original text size defined in XML
    private int minTextSize;     // The minimum size to avoid it becoming too small


    /**
     * @param context Context of the view.
     * @param attrs   Attributes set in the XML file.
     */
    public ScalableTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * @param context  Context of the view.
     * @param attrs    Attributes set in the XML file.
     * @param defStyle Default style.
     */
    public ScalableTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Theme theme = context.getTheme();
        // Index 0 of this attribute array is read below as the minimum text size, in pixels.
        final TypedArray ta = theme.obtainStyledAttributes(attrs, StyleableIds.scalableTitleTextViewAttrs, 0, 0);

        try {
            // Set the minimum and original text size.
            minTextSize = ta.getDimensionPixelSize(R.styleable.ScalableTitleTextView_minTextSize, getResources().getDimensionPixelSize(R.dimen.default_min_size));
            // This is read after super, so it holds the XML text size. Every fit starts from this
            // value rather than from the current shrunken size, so text can grow back when more
            // room appears.
            baseTextSize = getTextSize();
        } finally {
            // The TypedArray is returned in finally so it is recycled even if reading an attribute
            // throws.
            ta.recycle();
        }
    }


    /**
     * Fits the current text to the view.
     *
     * @param viewWidth Width of the view.
     * @param viewHeight Height of the view.
     */
    private void fitTextToView(int viewWidth, int viewHeight) {
        shrinkTextToFit(viewWidth, viewHeight, getText());
    }

    /**
     * Shrinks the text to fit the view
     *
     * @param viewWidth  Width of the view.
     * @param viewHeight Height of the view.
     * @param text      char sequence to resize
     */
    private void shrinkTextToFit(int viewWidth, int viewHeight, CharSequence text) {
        // Use a TextPaint instance with the text size used by the TextView (required by StaticLayout)
        final TextPaint textPaint = new TextPaint(getPaint());
        // Measuring starts from the base size, so repeated fits do not compound earlier shrinking.
        textPaint.setTextSize(baseTextSize);

        float targetTextSize = baseTextSize;

        // Calculate the available width and height
        final int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        final int availableHeight = viewHeight - getPaddingTop() - getPaddingBottom();

        // StaticLayout requires a text alignment parameter
        final Layout.Alignment textAlignment = (getTextAlignment() == TEXT_ALIGNMENT_CENTER
                ? Layout.Alignment.ALIGN_CENTER
                : Layout.Alignment.ALIGN_NORMAL);

        // Width is fixed, so only the height changes as the size shrinks and lines rewrap.
        StaticLayout layout = new StaticLayout(
                getTransformedText(text),
                textPaint,
                availableWidth,
                textAlignment,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                true
        );

        // Loop to adjust text size based on height
        while (layout.getHeight() > availableHeight && targetTextSize > minTextSize) {
            // Reduce the text size and recheck the layout
            targetTextSize *= 0.95f;  // Reduce by 5%
            textPaint.setTextSize(targetTextSize);

            // Rebuild the layout for the new text size
            layout = new StaticLayout(
                    getTransformedText(text),
                    textPaint,
                    availableWidth,
                    textAlignment,
                    getLineSpacingMultiplier(),
                    getLineSpacingExtra(),
                    true
            );
        }

        // Ensure we don't go lower than the minimum text size
        targetTextSize = Math.max(minTextSize, targetTextSize);

        // Set the adjusted text size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
    }


    /**
     * Gets the text transformed by the transformation method if set.
     *
     * @param text The text to be transformed.
     * @return The transformed text.
     */
    private CharSequence getTransformedText(CharSequence text) {
        final TransformationMethod transformationMethod = getTransformationMethod();

        if (transformationMethod != null) {
            // Measurement must use the transformed text, such as all caps, because that is what
            // gets drawn.
            text = transformationMethod.getTransformation(text, this);
        }

        return text;
    }

    /**
     * Called when the size of the text view has changed.
     *
     * @param w    The new width.
     * @param h    The new height.
     * @param oldw The old width.
     * @param oldh The old height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // If the view has a width, adjust the text size to fit.
        if (w > 0) {
            // Height is not checked, so a zero height with a positive width shrinks straight down
            // to the minimum.
            fitTextToView(w, h);
        }
    }

    /**
     * Sets the text, first shrinking it to fit the view if the view already has a width.
     */
    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // The text is measured before super stores it, so the new size applies together with the
        // new text. While the view is being constructed the width is still 0, so this skips
        // fitting before minTextSize and baseTextSize are set.
        if(getWidth() > 0) {
            shrinkTextToFit(getWidth(), getHeight(), text);
        }
        super.setText(text, type);
    }

}
