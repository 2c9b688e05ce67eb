/*
 * Result emitted when a Glide image load fails with an error.
 */
package app.image

object BitmapFailure : ImageResult()
