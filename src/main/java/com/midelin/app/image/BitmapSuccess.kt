package com.midelin.app.image

import android.graphics.Bitmap

/**
 * Image successfully loaded as a bitmap
 */
data class BitmapSuccess(val bitmap: Bitmap) : BitmapResult()
