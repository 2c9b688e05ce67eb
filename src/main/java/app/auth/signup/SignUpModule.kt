/*
 * Registers Koin factories for the sign-up flow: country checker, password generator, location
 * repository, sign-up repository and view model. Every binding is a factory, so each injection
 * builds a new object. Network-backed pieces create their Retrofit service from the instance
 * qualified "NoN_AUTH". SignUpRepository gets the CountryChecker and PasswordGenerator declared
 * here, and SignUpViewModel resolves seven dependencies by type, which must all be declared in
 * some loaded module.
 */
package app.auth.signup

import auth.GeoIpService
import auth.LocationRepository
import auth.UserRegistrationService
import auth.core.CountryChecker
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val SignUpModule: Module = module(moduleDeclaration = SignUpModuleDefinition)

private object SignUpModuleDefinition : Function1<Module, Unit> {
  override operator fun invoke(module: Module) {
    module.factory<CountryChecker>(definition = CountryCheckerDefinition)
    module.factory<PasswordGenerator>(definition = PasswordGeneratorDefinition)
    module.factory<LocationRepository>(definition = LocationRepositoryDefinition)
    module.factory<SignUpRepository>(definition = SignUpRepositoryDefinition)
    module.factory<SignUpViewModel>(definition = SignUpViewModelDefinition)
  }
}

private object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SignUpViewModel =
      SignUpViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

private object CountryCheckerDefinition : Function2<Scope, ParametersHolder, CountryChecker> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): CountryChecker =
      CountryChecker()
}

private object PasswordGeneratorDefinition : Function2<Scope, ParametersHolder, PasswordGenerator> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): PasswordGenerator =
      PasswordGenerator()
}

private object LocationRepositoryDefinition : Function2<Scope, ParametersHolder, LocationRepository> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): LocationRepository {
    // A new GeoIpService proxy is created from the "NoN_AUTH" Retrofit each time a
    // LocationRepository is built.
    val geoIpService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(GeoIpService::class.java)
    return LocationRepository(geoIpService)
  }
}

private object SignUpRepositoryDefinition : Function2<Scope, ParametersHolder, SignUpRepository> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SignUpRepository {
    val userRegistrationService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(UserRegistrationService::class.java)
    // The two scope.get() calls resolve the CountryChecker and PasswordGenerator factories
    // declared above, matching the repository constructor.
    return SignUpRepository(userRegistrationService, scope.get(), scope.get())
  }
}
