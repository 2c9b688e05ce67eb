/*
 * Koin factory that binds CategoryRepository to a DiscussionCategoryRepository built with one
 * dependency resolved from the scope by constructor type.
 */
package app.di18

import app.bindings.DiscussionCategoryRepository
import app.category2.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionFactory : Function2<Scope, ParametersHolder, CategoryRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DiscussionCategoryRepository(
            scope.get()
        )
}
