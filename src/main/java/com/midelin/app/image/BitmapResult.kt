package com.midelin.app.image

/**
 * Result of loading an image
 */
sealed class BitmapResult
