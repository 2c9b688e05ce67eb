// Stand-in for PhotoView's OnScaleChangedListener (the PhotoView library is not served here):
// told the factor of each scale step and the focus point it was made around.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
