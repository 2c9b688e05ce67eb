package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class LocalBroadcastProvider : Function2<Scope, ParametersHolder, LocalBroadcastManager> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): LocalBroadcastManager {
        // The instance comes from LocalBroadcastManager.getInstance and is not constructed here.
        return LocalBroadcastManager.getInstance(scope.androidContext())
    }
}
