/*
 * Holds the parts parsed from an image URL: domain, id and optional path prefix.
 */
package vignette

internal data class Image(
    val domain: String,
    val vignetteId: String,
    val pathPrefix: String?
)
