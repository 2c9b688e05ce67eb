/*
 * Koin factory that returns a new OriginalWebViewIntents and needs nothing from the scope or the
 * parameters.
 */
package app.di18

import app.feed.article.OriginalWebViewIntents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OriginalWebViewIntentsFactory : Function2<Scope, ParametersHolder, OriginalWebViewIntents> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        OriginalWebViewIntents()
}
