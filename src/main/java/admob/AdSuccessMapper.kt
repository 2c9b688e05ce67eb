/*
 * Converts a loaded ad result into a feed card. The content is wrapped as a GoogleFeedAd or
 * DevFeedAd depending on its type, and its fields are copied into AdContent. Its two color strings
 * are parsed into AdColors, falling back to colors from resources.
 */
package admob

import android.content.Context
import androidx.core.content.ContextCompat
import app.ads2.AdSuccess
import app.ads2.DevAdContent
import app.ads2.UapAdContent
import com.midelin.app.ad.feed.DevFeedAd
import com.midelin.app.ad.feed.GoogleFeedAd
import app.feed.card2.AdColors
import app.feed.card2.AdContent
import app.feed.card2.FeedAdCard
import app.storage.ColorParser
import com.midelin.app.R

class AdSuccessMapper(
    context: Context,
    private val colorParser: ColorParser
) {
    /**
     * Resolved once, when the mapper is built.
     */
    private val defaultTextHighlight = ContextCompat.getColor(context, R.color.ad_default_text_highlight)
    private val defaultGradient = ContextCompat.getColor(context, R.color.ad_default_gradient)
    private val defaultColors = AdColors(defaultGradient, defaultTextHighlight)


    fun map(adSuccess: AdSuccess): FeedAdCard {
        val baseAd = when (adSuccess.adContent) {
            is UapAdContent -> GoogleFeedAd(adSuccess.adContent.ad)
            is DevAdContent -> DevFeedAd(adSuccess.adContent.ad)
        }
        val adContent = AdContent(
                baseAd.url,
                baseAd.imageUrl,
                baseAd.title,
                baseAd.callToAction,
                baseAd.attribution
        )
        val gradient = colorParser.parseColorOrNull(baseAd.gradientColor)
        val textHighlight = colorParser.parseColorOrNull(baseAd.highlightColor)
        // The ad's colors are used only as a pair: if either string fails to parse, both gradient
        // and highlight come from defaultColors.
        val colors = gradient?.let {
            textHighlight?.let { AdColors(gradient, textHighlight) }
        } ?: defaultColors

        return FeedAdCard(adContent, colors, baseAd)
    }
}
