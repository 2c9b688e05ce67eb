/*
 * Koin factory that binds DeepLinkHandler to a TrackingBridge wrapping the EventsProvider resolved
 * from the scope.
 */
package app.di18

import app.analytics4.EventsProvider
import app.analytics4.TrackingBridge
import app.discussions.tracking.DeepLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationLinkFactory : Function2<Scope, ParametersHolder, DeepLinkHandler> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        TrackingBridge(
            scope.get<EventsProvider>()
        )
}
