package app.di18

import com.midelin.app.R
import vignette.UrlNormalizer
import vignette.VignetteUrlBuilder

internal class ScreenConfigProvider : Function2<bz.a_2, yy.a_2, VignetteUrlBuilder> {
    /**
     * Screen width and height are copied as pixel ints at creation, so later rotation or resizing
     * does not change them.
     */
    override fun invoke(scope: bz.a_2, params: yy.a_2): VignetteUrlBuilder {
        val resources = jy.b_2.a(scope).resources
        val metrics = resources.displayMetrics
        return VignetteUrlBuilder(
            metrics.widthPixels,
            metrics.heightPixels,
            resources.getDimensionPixelSize(R.dimen.toolbar_height),
            scope.g<UrlNormalizer>(UrlNormalizer::class, null, null)
        )
    }
}
