package com.midelin.app.image

/**
 * Image loading was not started for some reason
 */
object NoBitmap : BitmapResult()
