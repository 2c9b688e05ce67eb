package app.di18

internal class LocalBroadcastProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, androidx.localbroadcastmanager.content.LocalBroadcastManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): androidx.localbroadcastmanager.content.LocalBroadcastManager {
        // The instance comes from androidx.localbroadcastmanager.content.LocalBroadcastManager's own b function and is not constructed here.
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.b(jy.b_2.b(scope))
    }
}
