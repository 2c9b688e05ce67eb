/*
 * Turns a Koin lookup of FollowLauncher into a no-argument function that runs the lookup afresh on
 * each invoke, with the stored qualifier and parameters.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import discussions.follow.FollowLauncher
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class FollowLauncherInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FollowLauncher> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): FollowLauncher = callbacks.getKoin().get(FollowLauncher::class, qualifier, parameters)
}
