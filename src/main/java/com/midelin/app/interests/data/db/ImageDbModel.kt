/*
 * An image URL with width and height, embedded in InterestDbModel as image.
 */
package com.midelin.app.interests.data.db

data class ImageDbModel(
    val url: String,
    val width: Int,
    val height: Int
)
