/*
 * Holds the parsed image URL parts that Vignette uses for rebuilding.
 */
package com.midelin.app.vignette

internal data class Image(
    val domain: String,
    val vignetteId: String,
    val pathPrefix: String?
)
