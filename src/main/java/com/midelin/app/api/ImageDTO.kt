/*
 * Holds an image URL together with its pixel height and width.
 */
package com.midelin.app.api

data class ImageDTO(
    val url: String,
    val height: Int,
    val width: Int
)
