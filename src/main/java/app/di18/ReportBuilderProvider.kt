package app.di18

import app.discussions2.DefaultMetricsProvider
import app.discussions2.MetricsProvider

internal class ReportBuilderProvider : Function2<bz.a_2, yy.a_2, MetricsProvider> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): MetricsProvider {
        // Each invocation returns a new DefaultMetricsProvider, independent of both arguments.
        return DefaultMetricsProvider()
    }
}
