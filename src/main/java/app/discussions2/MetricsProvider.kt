/*
 * Abstraction that supplies indent span settings, implemented here by DefaultMetricsProvider from
 * system display metrics.
 */
package app.discussions2

import com.cydanix.discussions.view.IndentSpanSettings

interface MetricsProvider {

    val metrics: IndentSpanSettings
}
