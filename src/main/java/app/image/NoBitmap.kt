/*
 * Result for a URL that the called load method does not handle.
 */
package app.image

object NoBitmap : ImageResult()
