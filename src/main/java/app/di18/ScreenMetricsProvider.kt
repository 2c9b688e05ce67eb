package app.di18

import vignette.UrlNormalizer

internal class ScreenMetricsProvider : Function2<bz.a_2, yy.a_2, UrlNormalizer> {
    override fun invoke(p1: bz.a_2, p2: yy.a_2): UrlNormalizer {
        // Each invocation returns a new UrlNormalizer, independent of both arguments.
        return UrlNormalizer()
    }
}
