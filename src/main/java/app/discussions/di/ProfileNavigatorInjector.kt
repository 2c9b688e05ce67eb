/*
 * Exposes the Koin lookup of ProfileNavigator as a no-argument function; each invoke asks the
 * callbacks' Koin instance again, and an absent definition makes it throw.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.ProfileNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ProfileNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProfileNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ProfileNavigator = callbacks.getKoin().get(ProfileNavigator::class, qualifier, parameters)
}
