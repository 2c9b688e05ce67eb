package app.discussions2

import android.content.res.Resources

import app.ui.extensions.dpToPx

import app.metrics.Metrics

class DefaultMetricsProvider : MetricsProvider {

    override val metrics: Metrics by lazy {
        Metrics(8.dpToPx(), 4.dpToPx(), density)
    }

    private val density: Float
        get() {
            val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
            // This reduces to scaledDensity / density * 2. With no font scaling, 3.0 / 3.0 * 2 =
            // 2.
            return scaledDensity / (scaledDensity - (scaledDensity - 
                Resources.getSystem().displayMetrics.density)) * 2
        }
}
