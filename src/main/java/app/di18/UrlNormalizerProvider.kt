/*
 * Creates a new UrlNormalizer with no arguments each time the definition is resolved.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import vignette.UrlNormalizer

internal class UrlNormalizerProvider : Function2<Scope, ParametersHolder, UrlNormalizer> {
    override fun invoke(scope: Scope, params: ParametersHolder): UrlNormalizer {
        return UrlNormalizer()
    }
}
