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
  // All bindings are factories, so each resolution builds a new object and a new Retrofit service
  // proxy.
  override operator fun invoke(it: Module) {
    it.factory<CountryChecker>(definition = LocaleHelperDefinition)
    it.factory<PasswordGenerator>(definition = PasswordGeneratorDefinition)
    it.factory<LocationRepository>(definition = SignUpRemoteSourceDefinition)
    it.factory<SignUpRepository>(definition = SignUpRepositoryDefinition)
    it.factory<SignUpViewModel>(definition = SignUpUseCaseDefinition)
  }
}

private object SignUpUseCaseDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): SignUpViewModel =
      SignUpViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

private object LocaleHelperDefinition : Function2<Scope, ParametersHolder, CountryChecker> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): CountryChecker =
      CountryChecker()
}

private object PasswordGeneratorDefinition : Function2<Scope, ParametersHolder, PasswordGenerator> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): PasswordGenerator =
      PasswordGenerator()
}

private object SignUpRemoteSourceDefinition : Function2<Scope, ParametersHolder, LocationRepository> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): LocationRepository {
    val geoIpService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(GeoIpService::class.java)
    return LocationRepository(geoIpService)
  }
}

private object SignUpRepositoryDefinition : Function2<Scope, ParametersHolder, SignUpRepository> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): SignUpRepository {
    val userRegistrationService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(UserRegistrationService::class.java)
    // These gets resolve the CountryChecker and PasswordGenerator factories declared in this
    // module.
    return SignUpRepository(userRegistrationService, scope.get(), scope.get())
  }
}
