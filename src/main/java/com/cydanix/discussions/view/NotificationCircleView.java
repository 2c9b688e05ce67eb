/*
 * FrameLayout that paints a circle behind its children. The constructor builds two paints. The
 * fill paint uses a darkened copy of the notification_circle colour. The stroke paint uses the
 * circleColor XML attribute and falls back to that same colour. Both paints get a 1dp stroke
 * width. onDraw then paints the fill first and the stroke over it.
 */
package com.cydanix.discussions.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.core.Colors;

import com.midelin.app.R;

/**
 * This view extends FrameLayout and draws a circle which is supposed to be used as a background for other views.
 * The fill and the stroke are drawn with separate paints, so the view can draw a filled circle with a stroke of
 * different color.
 */
public class NotificationCircleView extends FrameLayout {

    private final float strokeWidth;
    private final Paint fillPaint;
    private final Paint strokePaint;

    public NotificationCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 1 dp is converted to pixels with the display density; for example, a density of 2.0
        // gives a 2px stroke.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
        int defaultColor = ContextCompat.getColor(context, R.color.notification_circle);
        // The fill is always darkened from the resource colour and not from circleColor, so the
        // XML attribute only changes the stroke.
        int backgroundColor = Colors.darken(defaultColor);
        int circleColor;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationCircleView);
        try {
            circleColor = typedArray.getColor(R.styleable.NotificationCircleView_circleColor, defaultColor);
        } finally {
            // recycle runs in finally, so the TypedArray is returned even if reading the colour
            // throws.
            typedArray.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // The copy constructor carries over anti-aliasing and the stroke width; only colour and
        // style are then overridden.
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(circleColor);
        strokePaint.setStyle(Paint.Style.STROKE);

        // A FrameLayout skips onDraw by default; clearing the will-not-draw flag makes the circle
        // render.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both centre coordinates use half the height. The radius is half the width minus the
        // stroke width. For a 40x40px view with a 2px stroke, the centre is (20,20) and the radius
        // is 18.
        int centerWidth = getHeight() / 2;
        int centerHeight = getHeight() / 2;
        int radius = (int) ((float) getWidth() / 2 - strokeWidth);

        // The fill is drawn first so the stroke ring paints on top of it and stays visible at the
        // edge.
        canvas.drawCircle(centerWidth, centerHeight, radius, fillPaint);
        canvas.drawCircle(centerWidth, centerHeight, radius, strokePaint);
    }
}
