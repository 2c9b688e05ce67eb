/*
 * Builds a DEFAULT_LIGHT InterestTheme whose colours all come from the app's colour resources and
 * whose two image fields are empty strings. Each colour is resolved through ContextCompat against
 * the given context, so resource qualifiers such as night mode apply to the result.
 */
package com.midelin.app.theme

import android.content.Context

import androidx.core.content.ContextCompat

import com.midelin.app.R
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.interests.data.ThemeType
import com.cydanix.commons.extensions.EMPTY

object ThemeFactory {
    fun getDefaultInterestTheme(context: Context): InterestTheme {
        // A new instance is built on every call and nothing is cached, so each result matches the
        // resources of the context passed in at that moment.
        return InterestTheme(type = ThemeType.DEFAULT_LIGHT,
            backgroundImg = String.EMPTY,
            backgroundColor = ContextCompat.getColor(context, R.color.background_primary),
            primaryColor = ContextCompat.getColor(context, R.color.button_secondary),
            primaryColorText = ContextCompat.getColor(context, R.color.background_primary),
            secondaryColor = ContextCompat.getColor(context, R.color.text_primary),
            secondaryColorText = ContextCompat.getColor(context, R.color.text_primary),
            bgOverlayImg = String.EMPTY,
            topicTitleColor = ContextCompat.getColor(context, R.color.fab_active),
            topicTitleImgUrlText = ContextCompat.getColor(context, R.color.text_primary),
            topicTitleBgColorText = ContextCompat.getColor(context, R.color.text_primary),
            cta = ContextCompat.getColor(context, R.color.text_link),
            ctaText = ContextCompat.getColor(context, R.color.text_link),
            titleText = ContextCompat.getColor(context, R.color.text_primary),
            metaText = ContextCompat.getColor(context, R.color.inactive),
            cardBackground = ContextCompat.getColor(context, R.color.background_secondary),
            body = ContextCompat.getColor(context, R.color.text_primary),
            linkText = ContextCompat.getColor(context, R.color.text_link))
    }
}
