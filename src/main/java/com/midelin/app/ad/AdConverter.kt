/*
 * Turns a loaded ad into a feed card. It wraps the underlying ad in a FeedAd by its type, copies
 * the text and link fields into AdContent, and takes colors from the ad when both parse. The
 * fallback colors are read from resources once, when this singleton is built, and are reused for
 * every card.
 */
package com.midelin.app.ad

import android.content.Context

import androidx.core.content.ContextCompat

import com.midelin.app.R
import com.midelin.app.ad.base.AdSuccess
import com.midelin.app.ad.base.DevAd
import com.midelin.app.ad.base.GoogleAd
import com.midelin.app.ad.feed.DevFeedAd
import com.midelin.app.ad.feed.FeedAd
import com.midelin.app.ad.feed.GoogleFeedAd
import com.midelin.app.feed.data.AdColors
import com.midelin.app.feed.data.AdContent
import com.midelin.app.feed.data.FeedAdCard
import com.midelin.app.shared.database.dto.ColorParser
import com.midelin.core.qualifier.ForApplication

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdConverter @Inject constructor(
    @ForApplication context: Context,
    private val colorParser: ColorParser
) {
    private val defaultTextHighlight = ContextCompat.getColor(context, R.color.ad_default_text_highlight)
    private val defaultGradient = ContextCompat.getColor(context, R.color.ad_default_gradient)
    private val defaultAdColors = AdColors(defaultGradient, defaultTextHighlight)

    fun convertFeedAd(adSuccess: AdSuccess): FeedAdCard {
        // The when is used as a value with no else branch, so the compiler requires it to cover
        // every possible type of adSuccess.ad.
        val ad: FeedAd = when (adSuccess.ad) {
            is GoogleAd -> GoogleFeedAd((adSuccess.ad as GoogleAd).ad)
            is DevAd -> DevFeedAd((adSuccess.ad as DevAd).adUnitId)
        }

        val content = AdContent(ad.url, ad.imageUrl, ad.title, ad.callToAction, ad.attribution)
        val adGradientColor = colorParser.parseNullable(ad.gradientColor)
        val adHighlightColor = colorParser.parseNullable(ad.highlightColor)

        // Colors are all or nothing. If the gradient parses but the highlight is null or fails,
        // both defaults are used and the two sources are never mixed.
        val colors = if (adGradientColor == null || adHighlightColor == null) {
            defaultAdColors
        } else {
            AdColors(adGradientColor, adHighlightColor)
        }

        return FeedAdCard(content, colors, ad)
    }
}
