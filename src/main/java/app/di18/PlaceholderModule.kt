package app.di18

import app.ui.AnalyticsSink

/** No-op [AnalyticsSink]. */
class NoOpAnalyticsService : AnalyticsSink
