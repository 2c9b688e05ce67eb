package app.di18

import app.ui.AnalyticsSink

internal class AnalyticsProvider : Function2<bz.a_2, yy.a_2, AnalyticsSink> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): AnalyticsSink {
        // The AnalyticsSink handed out is always a new PlaceholderModule.
        return PlaceholderModule()
    }
}
