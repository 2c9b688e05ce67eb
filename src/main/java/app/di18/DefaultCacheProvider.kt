package app.di18

import app.navigation.NavigationStrategyFactory
import routing.TransitionResolver

internal class DefaultCacheProvider : Function2<bz.a_2, yy.a_2, NavigationStrategyFactory> {


    /**
     * Each invocation builds a new TransitionResolver; neither argument is used.
     */
    override fun invoke(p1: bz.a_2, p2: yy.a_2): NavigationStrategyFactory {
        return TransitionResolver()
    }
}
