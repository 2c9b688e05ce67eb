/*
 * Opens a news search result by building the deep link screen's intent for its URL and starting it
 * from the stored context.
 */
package navigation

import android.content.Context
import android.content.Intent
import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.search.domain.GlobalSearchNews

class NewsSearchNavigator(
    private val context: Context
) {

	fun openNews(item: GlobalSearchNews) {
        val intent = DeepLinkActivity.buildIntent(context, item.url)
        context.startActivity(intent)
    }

}
