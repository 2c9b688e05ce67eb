/*
 * Holds an image's URL together with its width and height.
 */
package app.interest.db

data class ImageDbModel(
    val url: String,
    val width: Int,
    val height: Int
)
