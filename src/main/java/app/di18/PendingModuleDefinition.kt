/*
 * Applies Koin definitions to whatever module it is invoked with, since the object is itself a
 * (Module) -> Unit. It registers two singles and two factories. AuthRepositoryDefinition builds a
 * new GetUserAttributesUseCase per request: a UserSession service created from the Retrofit
 * qualified NoN_AUTH, plus a converter and a scheduler provider from the same scope.
 */
package app.di18

import org.koin.core.module.Module
import auth.UserSession
import com.midelin.core.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import user.attributes.GetUserAttributesUseCase
import user.attributes.UserAttributesConverter

/**
 * The rest of ModuleDefinition's definitions (and AppModules2's user-attributes use case): each
 * builds a class that stays out of the build.
 */
object PendingModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinitions()
    }

    private fun Module.declareDefinitions() {
        single(definition = AnalyticsProvider())
        single(definition = ApplicationLinkFactory)
        factory(definition = SubscriptionFactory)
        factory(definition = AuthRepositoryDefinition)
    }
}


private object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, GetUserAttributesUseCase> {
    /**
     * Only the Retrofit lookup carries a qualifier. Koin throws at resolution if any of the three
     * is undeclared.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = GetUserAttributesUseCase(
        definitionScope.get<Retrofit>(Retrofit::class, named("NoN_AUTH"), null).create(UserSession::class.java),
        definitionScope.get<UserAttributesConverter>(UserAttributesConverter::class, null, null),
        definitionScope.get<SchedulerProvider>(SchedulerProvider::class, null, null)
    )
}
