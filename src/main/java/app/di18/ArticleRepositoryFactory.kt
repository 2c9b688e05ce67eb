/*
 * Koin factory that builds an ArticleRepository from the ServiceProvider and ConnectivityChecker
 * bound in the same scope.
 */
package app.di18

import app.di20.ServiceProvider
import app.feed.article.ArticleRepository
import app.network.ConnectivityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleRepositoryFactory : Function2<Scope, ParametersHolder, ArticleRepository> {

    /**
     * Each invocation creates a new ArticleRepository, with both dependencies looked up by
     * explicit type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ArticleRepository(
        scope.get<ServiceProvider>(), scope.get<ConnectivityChecker>()
    )
}
