package app.di18

import org.koin.android.ext.koin.androidContext

internal class LocalBroadcastProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, androidx.localbroadcastmanager.content.LocalBroadcastManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): androidx.localbroadcastmanager.content.LocalBroadcastManager {
        // The instance comes from androidx.localbroadcastmanager.content.LocalBroadcastManager's own getInstance function and is not constructed here.
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(scope.androidContext())
    }
}
