package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import app.search.namespace.SelectedWikiConfiguration
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.search.SearchActivity
import java.lang.ref.WeakReference

data class InterestSearchStrategy(
    val configuration: SelectedWikiConfiguration
) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        // Copies the selected wiki into a WikiConfiguration; this runs even when the activity is
        // gone and nothing starts.
        val wikiConfiguration = WikiConfiguration(
            id = configuration.selectedWikiId,
            domain = configuration.selectedWikiDomain,
            name = configuration.fandomName,
            namespaces = configuration.selectedWikiNamespaces
        )
        activity.get()?.run {
            startActivity(SearchActivity.createIntent(this, wikiConfiguration))
        }

    }
}
