/*
 * Builds indent span settings once, on first request, from fixed dp sizes and a divider taken from
 * the system display metrics, then returns that same instance on every call.
 */
package com.cydanix.discussions.data.mapper

import android.content.res.Resources
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.discussions.view.IndentSpanSettings

class IndentSpanSettingsProviderImpl : IndentSpanSettingsProvider {
    private val indentSpanSettings: IndentSpanSettings by lazy {
        IndentSpanSettings(
            margin = 8.dpToPx(),
            letterWidth = 4.dpToPx(),
            widthDivider = widthDivider()
        )
    }

    override fun getSettings(): IndentSpanSettings = indentSpanSettings

    private fun widthDivider(): Float = Resources.getSystem().displayMetrics.run {
        // The expression reduces to 2 * scaledDensity / density. With no font scaling it gives 2,
        // and with scaledDensity 3.3 over density 3 it gives 2.2.
        2 * (scaledDensity / (scaledDensity - (scaledDensity - density)))
    }
}
