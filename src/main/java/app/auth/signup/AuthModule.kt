/*
 * Registers Koin factory definitions for the social-connect presenter, its request provider and
 * its error parser, so each injection builds a new instance. Each definition is a singleton object
 * implementing the function type Koin's module builder and factory expect. The presenter's six
 * dependencies, and the provider's third one, are resolved by type from the scope, so every one of
 * them must be declared in some loaded module.
 */
package app.auth.signup

import com.midelin.app.login.api.AuthService
import com.midelin.app.login.api.ExternalAuthService
import com.midelin.app.login.social.connect.ConnectErrorParser
import com.midelin.app.login.social.connect.SocialConnectPresenter
import com.midelin.app.login.social.connect.SocialConnectRequestProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val AuthModule: Module = module(moduleDeclaration = AuthModuleDefinition)

private object AuthModuleDefinition : Function1<Module, Unit> {
  override operator fun invoke(module: Module) {
    module.factory<ConnectErrorParser>(definition = ConnectErrorParserDefinition)
    module.factory<SocialConnectRequestProvider>(definition = SocialConnectRequestProviderDefinition)
    module.factory<SocialConnectPresenter>(definition = SocialConnectPresenterDefinition)
  }
}

private object SocialConnectPresenterDefinition : Function2<Scope, ParametersHolder, SocialConnectPresenter> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SocialConnectPresenter =
      SocialConnectPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

private object ConnectErrorParserDefinition : Function2<Scope, ParametersHolder, ConnectErrorParser> {
  /**
   * scope.androidContext() only resolves if the Koin application was started with an Android
   * context.
   */
  override operator fun invoke(scope: Scope, params: ParametersHolder): ConnectErrorParser =
      ConnectErrorParser(scope.androidContext())
}

private object SocialConnectRequestProviderDefinition : Function2<Scope, ParametersHolder, SocialConnectRequestProvider> {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SocialConnectRequestProvider {
    // Both services come from the Retrofit instance qualified "NoN_AUTH", and each factory call
    // creates fresh service proxies from it.
    val authService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(AuthService::class.java)
    val externalAuthService =
        scope.get<Retrofit>(named("NoN_AUTH")).create(ExternalAuthService::class.java)
    return SocialConnectRequestProvider(authService, externalAuthService, scope.get())
  }
}
