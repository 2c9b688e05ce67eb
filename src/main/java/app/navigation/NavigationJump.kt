/*
 * One navigation request; only the source state has a non-null default, Home.
 */
package app.navigation

import android.os.Bundle
import android.view.View

data class NavigationJump(
    val fromState: NavigationState = NavigationState.Home,
    val toState: NavigationState? = null,
    val bundle: Bundle? = null,
    val transitionViews: Map<String, View>? = null
)
