package app.auth.signup

import app.connect.AuthConnector
import app.connect.ConnectErrorMessageMapper
import app.connect.SocialConnectViewModel
import auth.AuthService
import auth.ExternalAuthService
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val AuthModule: Module = module(moduleDeclaration = AuthModuleDefinition)

private object AuthModuleDefinition : Function1<Module, Unit> {
  override operator fun invoke(it: Module) {
    // Every binding is a factory, so each injection builds a fresh instance with nothing shared.
    it.factory<ConnectErrorMessageMapper>(definition = ConnectErrorMessageMapperDefinition)
    it.factory<AuthConnector>(definition = AuthRepositoryDefinition)
    it.factory<SocialConnectViewModel>(definition = AuthUseCaseDefinition)
  }
}

private object AuthUseCaseDefinition : Function2<Scope, ParametersHolder, SocialConnectViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): SocialConnectViewModel =
      SocialConnectViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

private object ConnectErrorMessageMapperDefinition : Function2<Scope, ParametersHolder, ConnectErrorMessageMapper> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): ConnectErrorMessageMapper =
      ConnectErrorMessageMapper(scope.androidContext())
}

private object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, AuthConnector> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): AuthConnector {
    val authService: AuthService = scope.get()
    val externalAuthService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(ExternalAuthService::class.java)
    return AuthConnector(authService, externalAuthService, scope.get())
  }
}
