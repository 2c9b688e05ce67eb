/*
 * Builds a VignetteUrlBuilder from the screen's pixel size, the toolbar height in pixels and the
 * container's UrlNormalizer.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import com.midelin.app.R
import vignette.UrlNormalizer
import vignette.VignetteUrlBuilder
import org.koin.android.ext.koin.androidApplication

internal class VignetteUrlBuilderProvider : Function2<Scope, ParametersHolder, VignetteUrlBuilder> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): VignetteUrlBuilder {
        val resources = scope.androidApplication().resources
        val metrics = resources.displayMetrics
        // The sizes are copied as Ints when the definition is resolved, so a later rotation or
        // resize does not change them. getDimensionPixelSize rounds to whole pixels; for example,
        // a 56dp toolbar at density 2.625 gives 147.
        return VignetteUrlBuilder(
            metrics.widthPixels,
            metrics.heightPixels,
            resources.getDimensionPixelSize(R.dimen.toolbar_height),
            scope.get<UrlNormalizer>(UrlNormalizer::class, null, null)
        )
    }
}
