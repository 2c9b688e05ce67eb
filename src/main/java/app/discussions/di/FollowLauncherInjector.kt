package app.discussions.di

import android.content.ComponentCallbacks
import discussions.follow.FollowLauncher

/**
 * No caching here: each invoke repeats the FollowLauncher lookup with the stored qualifier and
 * parameters.
 */
class FollowLauncherInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<FollowLauncher> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): FollowLauncher = iy.a_2.a(callbacks).g(FollowLauncher::class, qualifier, parameters)
}
