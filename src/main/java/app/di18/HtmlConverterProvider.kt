/*
 * Returns the HtmlConverter object itself instead of constructing one, so every resolution yields
 * the same instance.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.HtmlConverter

internal class HtmlConverterProvider : Function2<Scope, ParametersHolder, HtmlConverter> {

    override fun invoke(scope: Scope, params: ParametersHolder): HtmlConverter {
        return HtmlConverter
    }

}
