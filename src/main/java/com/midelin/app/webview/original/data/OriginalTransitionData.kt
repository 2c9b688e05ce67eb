/*
 * Transition settings with a shared transition and a description, since hasDescription keeps its
 * default.
 */
package com.midelin.app.webview.original.data

import com.midelin.app.vignette.Vignette

class OriginalTransitionData(titlePxSize: Float, imageWidth: Int, imageHeight: Int) :
    TransitionData(titlePxSize, imageWidth, imageHeight, hasSharedTransition = true) {
    override fun generateImageUrl(imageUrl: String, vignette: Vignette): String {
        // Ignores imageWidth and imageHeight; only the URL is passed.
        return vignette.cropToCardSize(imageUrl)
    }
}
