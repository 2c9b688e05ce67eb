package app.bookmark

import app.feed.article.MobileUrlRewriter
import session.MobileUrlRewriter as WebViewUrlHelper
import com.midelin.app.feed.data.OriginalCard

/**
 * Provides the formatted article and WebView urls of the card for the current position.
 * @param articleUrlGenerator Builds the article url from the card's source url and the position.
 * @param originalCard Parsed card returned from API
 * @param webViewUrlHelper Strips the query parameters from the article url.
 */
class BookmarkUrlProvider(
    private val articleUrlGenerator: MobileUrlRewriter,
    private val originalCard: OriginalCard,
    private val webViewUrlHelper: WebViewUrlHelper
) {

    private var position: Int = 0

    var articleUrl: String = ""
    private set

    var webViewUrl = ""
        private set

    /**
     * Both URLs are rebuilt together on every call, so webViewUrl is always articleUrl without its
     * query parameters.
     */
    fun setPosition(value: Int) {
        this.position = value
        articleUrl = articleUrlGenerator.toMobileUrl(originalCard.sourceUrl, value)
        webViewUrl = webViewUrlHelper.removeAllQueryParams(articleUrl)
    }

}
