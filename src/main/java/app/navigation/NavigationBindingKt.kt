/*
 * Hooks an activity to its view model so each emitted action runs on it, held weakly.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.extensions3.safelyCollectFlow
import java.lang.ref.WeakReference

fun AppCompatActivity.bindNavigation(navigationViewModel: NavigationViewModel) {
    safelyCollectFlow(navigationViewModel.actionFlow) {
        it.perform(WeakReference(this))
    }
}
