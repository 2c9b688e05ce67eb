/*
 * Callback that reports whether camera permission was granted.
 */
package com.cydanix.commons.gallery.action;

public interface CameraActionCallback {

    void isCameraPermissionGranted(boolean isGranted);
}
