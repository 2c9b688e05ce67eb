/*
 * Opens url in CuratedWebViewActivity, or does nothing if the activity is gone.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import com.midelin.app.webview.CuratedWebViewActivity
import java.lang.ref.WeakReference

data class CuratedWebViewStrategy(val url: String, val title: String) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            // Qualified because inside run, a bare title would resolve to the Activity's own
            // title.
            startActivity(CuratedWebViewActivity.createIntent(this, url, title = this@CuratedWebViewStrategy.title))
        }
    }
}
