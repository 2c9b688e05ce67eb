/*
 * Transition settings with zero title size and neither description nor shared transition.
 */
package com.midelin.app.webview.original.data

import com.midelin.app.vignette.Vignette

class InterruptTransitionData(imageWidth: Int, imageHeight: Int) :
    TransitionData(0f, imageWidth, imageHeight, false, false) {
    override fun generateImageUrl(imageUrl: String, vignette: Vignette): String {
        // Crops using the width and height given at construction.
        return vignette.zoomCropToSize(imageUrl, imageWidth, imageHeight)
    }
}
