/*
 * Supplies indent span settings, built lazily from 8 dp and 4 dp values and a factor taken from
 * the system display metrics.
 */
package app.discussions2

import android.content.res.Resources

import com.cydanix.commons.extensions.dpToPx

import com.cydanix.discussions.view.IndentSpanSettings

class DefaultMetricsProvider : MetricsProvider {

    /**
     * Lazy, so the density factor is read once, on first access.
     */
    override val metrics: IndentSpanSettings by lazy {
        IndentSpanSettings(8.dpToPx(), 4.dpToPx(), density)
    }

    private val density: Float
        get() {
            val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
            // This simplifies to scaledDensity / density * 2, e.g. 3.0 / 3.0 * 2 = 2.0.
            return scaledDensity / (scaledDensity - (scaledDensity - 
                Resources.getSystem().displayMetrics.density)) * 2
        }
}
