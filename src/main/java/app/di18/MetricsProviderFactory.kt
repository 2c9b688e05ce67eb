/*
 * Binds MetricsProvider to a new DefaultMetricsProvider on each call; nothing is taken from the
 * scope or the parameters.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.discussions2.DefaultMetricsProvider
import app.discussions2.MetricsProvider

internal class MetricsProviderFactory : Function2<Scope, ParametersHolder, MetricsProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): MetricsProvider {
        return DefaultMetricsProvider()
    }
}
