/*
 * Base type for the outcomes that ImageLoader returns from a load.
 */
package app.image

sealed class ImageResult
