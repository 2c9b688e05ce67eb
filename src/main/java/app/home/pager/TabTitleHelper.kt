/*
 * Maps a tab to its title from string resources. News and wiki tabs get fixed titles; a home tab
 * is titled as discussions only in editorial nav mode, and otherwise falls to the home title.
 */
package app.home.pager

import android.content.res.Resources
import com.midelin.app.R
import app.fandom.FandomNavMode
import app.fandom.RemoteFandomNavResolver
import app.fandom.selectedinterest.HomeTab
import app.fandom.selectedinterest.NewsTab
import app.fandom.selectedinterest.TabItem
import app.fandom.selectedinterest.WikiTab

class TabTitleHelper(
    private val homeScreenVariantHelper: RemoteFandomNavResolver,
    private val resources: Resources
) {

    fun getTabTitle(tab: TabItem) : String {
        // The nav mode is read again on every call, so a title follows the resolver's current
        // answer.
        val variant = homeScreenVariantHelper.getNavMode()
        return when {
            tab is NewsTab -> resources.getString(R.string.news_tab)
            tab is WikiTab -> resources.getString(R.string.wiki_tab)
            tab is HomeTab && variant is FandomNavMode.EditorialNavMode -> resources.getString(R.string.discussions)
            else -> resources.getString(R.string.home_tab)
        }
    }

}
