// Stand-in for PhotoView (the PhotoView library is not served here): an ImageView that zooms with
// a pinch between scale 1 and 3, can be set to a scale, and tells a listener of each scale step.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector detector;
    private OnScaleChangedListener listener;
    private float scale = MIN_SCALE;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                applyScale(target, d.getFocusX(), d.getFocusY(), false);
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    /**
     * Unlike PhotoView, which throws for a scale outside its minimum and maximum, this stub
     * applies any value it is given.
     */
    public void setScale(float scale, boolean animate) {
        applyScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub handles only pinch zoom, while PhotoView also pans and zooms on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    private void applyScale(float target, float focusX, float focusY, boolean animate) {
        float factor = target / scale;
        scale = target;
        setPivotX(focusX);
        setPivotY(focusY);
        if (animate) {
            animate().scaleX(target).scaleY(target).start();
        } else {
            setScaleX(target);
            setScaleY(target);
        }
        if (listener != null && factor != 1f) {
            listener.onScaleChange(factor, focusX, focusY);
        }
    }
}
