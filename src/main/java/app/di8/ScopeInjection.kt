package app.di8

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.android.scope.AndroidScopeComponent

/**
 * Links a scoped fragment's Koin scope to its activity's, so what the fragment's scope does not
 * declare is found in the activity's scope before the root.
 */
fun Fragment.injectActivityScope() {
    val fragmentScope = (this as? AndroidScopeComponent)?.scope ?: return
    val activityScope = (activity as? AndroidScopeComponent)?.scope ?: return
    if (fragmentScope != activityScope) fragmentScope.linkTo(activityScope)
}

/**
 * Opens a scoped activity's Koin scope before its views and fragments resolve anything from it.
 */
fun injectFragmentScope(activity: FragmentActivity) {
    (activity as? AndroidScopeComponent)?.scope
}
