package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import analytics.dummy.ActivityTracker
import app.di20.ServiceLocator
import app.di20.ServiceProvider

internal class ServiceLocatorProvider : Function2<Scope, ParametersHolder, ServiceProvider> {


    override fun invoke(scope: Scope, params: ParametersHolder): ServiceProvider {
        // The ServiceProvider handed out is always a ServiceLocator wrapping the ActivityTracker.
        return ServiceLocator(
            scope.get<ActivityTracker>(ActivityTracker::class, null, null)
        )
    }
}
