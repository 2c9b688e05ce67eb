/*
 * Holds the full set of colors, image and style values used to theme an interest's screens, as one
 * immutable value.
 */
package com.midelin.app.interests.data

import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * Color fields are packed ARGB ints, and statusBarStyle is a plain String. Because the class is
 * Serializable, ThemeType must be serializable too, or Java serialization fails at runtime.
 */
data class InterestTheme(val themeType: ThemeType,
                         val imageUrl: String,
                         @ColorInt val mainBackgroundColor: Int,
                         @ColorInt val headerBackgroundColor: Int,
                         @ColorInt val accentBackgroundColor: Int,
                         @ColorInt val mainTextColor: Int,
                         @ColorInt val accentTextColor: Int,
                         val statusBarStyle: String,
                         @ColorInt val fabBackgroundColor: Int,
                         @ColorInt val toolbarExtendedColor: Int,
                         @ColorInt val toolbarCollapsedColor: Int,
                         @ColorInt val tabExtendedIndicatorColor: Int,
                         @ColorInt val tabCollapsedIndicatorColor: Int,
                         @ColorInt val moreIndicatorCollapsedColor: Int,
                         @ColorInt val moreIndicatorExtendedColor: Int,
                         @ColorInt val headerMaskColor: Int,
                         @ColorInt val randomButtonColor: Int,
                         @ColorInt val guidelinesColor: Int
) : Serializable
