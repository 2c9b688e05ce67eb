/*
 * Common shape of the image sizers: a target width and height in pixels.
 */
package com.midelin.app.shared.prefetch

interface TrendingInterestImageSizer {

    val width: Int
    val height: Int
}
