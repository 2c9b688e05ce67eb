/*
 * A Koin definition function that builds a ContextHolder from the Android context Koin was started
 * with.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.navigation.ContextHolder
import app.navigation2.LoginLandingLauncher

internal class ContextHolderProvider : Function2<Scope, ParametersHolder, ContextHolder> {

    /**
     * The ContextHolder handed out is always a LoginLandingLauncher.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContextHolder {
        // A new launcher is built each time this runs; the caller's parameters are ignored.
        return LoginLandingLauncher(
            scope.androidContext()
        )
    }

}
