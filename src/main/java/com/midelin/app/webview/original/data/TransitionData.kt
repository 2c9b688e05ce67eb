/*
 * Base for transition settings, made Serializable so instances can travel where Java serialization
 * is required; each subclass decides how its image URL is built.
 */
package com.midelin.app.webview.original.data

import com.midelin.app.vignette.Vignette

import java.io.Serializable

abstract class TransitionData(
    val titlePxSize: Float,
    val imageWidth: Int,
    val imageHeight: Int,
    val hasDescription: Boolean = true,
    val hasSharedTransition: Boolean
) : Serializable {
    /**
     * The return type is nullable, but both subclasses here always return a String.
     */
    abstract fun generateImageUrl(imageUrl: String, vignette: Vignette): String?
}
