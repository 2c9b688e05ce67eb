package com.midelin.app.image

/**
 * Image loading failed for some reason
 */
object BitmapFailure : BitmapResult()
