package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.ui.AnalyticsSink

internal class AnalyticsProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AnalyticsSink> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): AnalyticsSink {
        // The AnalyticsSink handed out is always a new PlaceholderModule.
        return PlaceholderModule()
    }
}
