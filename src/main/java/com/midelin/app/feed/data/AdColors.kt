/*
 * Holds two packed ARGB color ints for an ad: a gradient color and a text-highlight color.
 */
package com.midelin.app.feed.data

import androidx.annotation.ColorInt

data class AdColors(@ColorInt val gradient: Int,
                    @ColorInt val textHighlight: Int)
