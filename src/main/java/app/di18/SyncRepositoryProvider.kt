package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import analytics.dummy.TrackerProxy
import app.di20.ServiceLocator
import app.di20.ServiceProvider

internal class SyncRepositoryProvider : Function2<Scope, ParametersHolder, ServiceProvider> {


    override fun invoke(p1: Scope, p2: ParametersHolder): ServiceProvider {
        // The ServiceProvider handed out is always a ServiceLocator wrapping a TrackerProxy.
        return ServiceLocator(
            p1.get<TrackerProxy>(TrackerProxy::class, null, null)
        )
    }
}
