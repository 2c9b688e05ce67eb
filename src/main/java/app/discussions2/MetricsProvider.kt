package app.discussions2

import app.metrics.Metrics

/**
 * Lets callers receive Metrics without building them themselves.
 */
interface MetricsProvider {

    val metrics: Metrics
}
