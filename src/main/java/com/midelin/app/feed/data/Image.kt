/*
 * Serializable image reference holding a url plus its width and height.
 */
package com.midelin.app.feed.data

import java.io.Serializable

data class Image(val url: String, val width: Int, val height: Int) : Serializable
