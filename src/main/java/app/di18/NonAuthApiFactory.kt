/*
 * Koin factory that creates the AuthService Retrofit interface from the Retrofit instance
 * registered under the NoN_AUTH qualifier.
 */
package app.di18

import com.midelin.app.login.api.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NonAuthApiFactory : Function2<Scope, ParametersHolder, AuthService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthService {
        // Because the lookup is qualified, an unqualified Retrofit binding is not picked up here.
        val container: Retrofit = scope.get(named("NoN_AUTH"))
        return container.create(AuthService::class.java)
    }
}
