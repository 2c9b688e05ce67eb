package app.media

/**
 * Pixel size of an image as it is displayed (rotation already applied); -1 when unknown.
 */
data class ImageSize(val width: Int, val height: Int)
