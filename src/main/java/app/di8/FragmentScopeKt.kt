package app.di8

import app.core2.ScopedActivity
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

/**
 * Lets the activity's fragments be built by Koin, from the activity's scope.
 */
fun injectFragmentScope(activity: ScopedActivity) = activity.setupKoinFragmentFactory(activity.scope)
