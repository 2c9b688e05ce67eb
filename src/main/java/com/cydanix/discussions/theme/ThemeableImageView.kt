/*
 * Contract letting decorateProgressBar tint any implementing view with one color.
 */
package com.cydanix.discussions.theme

interface ThemeableImageView {

    fun setColorFilter(color: Int)
}
