/*
 * Supplies the AnalyticsSink binding by returning a new PlaceholderModule on every call, ignoring
 * the scope and the parameters.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.ui.AnalyticsSink

internal class AnalyticsProvider : Function2<Scope, ParametersHolder, AnalyticsSink> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsSink {
        return PlaceholderModule()
    }
}
