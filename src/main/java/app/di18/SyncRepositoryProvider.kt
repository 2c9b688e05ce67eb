package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import analytics.dummy.TrackerProxy
import app.di20.ServiceLocator
import app.di20.ServiceProvider

internal class SyncRepositoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ServiceProvider> {


    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): ServiceProvider {
        // The ServiceProvider handed out is always a ServiceLocator wrapping a TrackerProxy.
        return ServiceLocator(
            p1.get<TrackerProxy>(TrackerProxy::class, null, null)
        )
    }
}
