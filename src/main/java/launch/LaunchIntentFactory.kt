/*
 * Each public method fixes an action string and passes its arguments to buildIntent, which wraps
 * them in a HomeIntentPayload. The payload goes into a DataLoaderActivity intent under the
 * "homeIntentPayload" extra, which IntentRouter.parsePayload reads back. hasAutoplay is always
 * false here. Only highlightIntent, feedItemOpenIntent and videoIntent let callers change the PUSH
 * source.
 */
package launch

import android.content.Context
import android.content.Intent
import app.ui.extensions.newDocument
import app.ui.extensions.newTask
import com.midelin.app.loader.DataLoaderActivity

/**
 * [LaunchIntentFactory] creates intents that load the app's screens.
 */
class LaunchIntentFactory(private val context: Context) {

    private fun buildIntent(
        id: String? = null,
        interestId: String? = null,
        slug: String? = null,
        url: String? = null,
        action: String,
        source: IntentSource
    ): Intent {
        val payload =
            HomeIntentPayload(
                intentSource = source,
                id = id,
                action = action,
                interestId = interestId,
                slug = slug,
                url = url,
                hasAutoplay = false
            )
        // The extra key must match the one IntentRouter reads, or parsePayload finds nothing and
        // returns null.
        return Intent(context, DataLoaderActivity::class.java)
            .newTask()
            .newDocument()
            .putExtra("homeIntentPayload", payload)
    }

    /**
     * Along with feedItemOpenIntent and videoIntent, this produces an action that
     * IntentRouter.isSupported accepts.
     */
    fun highlightIntent(
        id: String? = null,
        slug: String,
        url: String,
        source: IntentSource = IntentSource.PUSH
    ) = buildIntent(
        id = id,
        slug = slug,
        url = url,
        action = "feed-item-highlight",
        source = source
    )

    fun homeIntent(id: String) = buildIntent(
        id = id,
        action = "home",
        source = IntentSource.PUSH
    )

    fun feedItemOpenIntent(
        id: String? = null,
        slug: String,
        url: String,
        source: IntentSource = IntentSource.PUSH
    ) = buildIntent(
        id = id,
        slug = slug,
        url = url,
        action = "feed-item-open",
        source = source
    )

    /**
     * For "web", IntentRouter.buildBackStack stacks CuratedWebViewActivity on home using this url.
     */
    fun webIntent(id: String?, url: String) = buildIntent(
        id = id,
        url = url,
        action = "web",
        source = IntentSource.PUSH
    )

    /**
     * interestId is always set here, which is what buildBackStack needs before it adds
     * InterestActivity above home.
     */
    fun interestIntent(
        id: String?,
        interestId: String,
        url: String
    ) = buildIntent(
        id = id,
        url = url,
        action = "interest",
        interestId = interestId,
        source = IntentSource.PUSH
    )

    /**
     * Carries no id or content fields, and "summary" is not one of IntentRouter's supported
     * actions.
     */
    fun summaryIntent() = buildIntent(
        action = "summary",
        source = IntentSource.PUSH
    )

    fun videoIntent(
        id: String? = null,
        slug: String,
        url: String,
        source: IntentSource = IntentSource.PUSH
    ) = buildIntent(
        id = id,
        slug = slug,
        url = url,
        action = "video",
        source = source
    )
}
