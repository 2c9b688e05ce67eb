package app.di18

import app.navigation.ContextHolder
import app.navigation2.LoginLandingLauncher

internal class ContextStoreProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContextHolder> {

    /**
     * The ContextHolder handed out is always a LoginLandingLauncher.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): ContextHolder {
        return LoginLandingLauncher(
            jy.b_2.b(p1)
        )
    }

}
