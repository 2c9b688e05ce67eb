/*
 * Builds an InterestFollowRepository for Koin from three unqualified definitions looked up by
 * class. Each invocation constructs a new repository, while whether its dependencies are shared
 * depends on how they are declared.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.di20.ServiceProvider
import app.interests.presentation.ErrorMessageProvider
import app.interests5.InterestFollowRepository
import com.midelin.core.scheduler.SchedulerProvider

internal class InterestFollowRepositoryProvider : Function2<Scope, ParametersHolder, InterestFollowRepository> {


    /**
     * Throws if any of the three types has no definition reachable from this scope; params is
     * never read.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): InterestFollowRepository {
        // Arguments are positional and follow InterestFollowRepository's constructor:
        // ServiceProvider, then ErrorMessageProvider, then SchedulerProvider.
        return InterestFollowRepository(
            scope.get<ServiceProvider>(ServiceProvider::class, null, null),
            scope.get<ErrorMessageProvider>(ErrorMessageProvider::class, null, null),
            scope.get<SchedulerProvider>(SchedulerProvider::class, null, null)
        )
    }
}
