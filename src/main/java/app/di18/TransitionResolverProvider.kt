/*
 * Satisfies NavigationStrategyFactory with a new TransitionResolver each time, so callers depend
 * only on the factory type.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.navigation.NavigationStrategyFactory
import routing.TransitionResolver

internal class TransitionResolverProvider : Function2<Scope, ParametersHolder, NavigationStrategyFactory> {


    override fun invoke(scope: Scope, params: ParametersHolder): NavigationStrategyFactory {
        return TransitionResolver()
    }
}
