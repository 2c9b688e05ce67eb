/*
 * Koin factory that binds ProductInfo to the scope's UserSessionRepository, so both types resolve
 * to whatever that binding supplies.
 */
package app.di18

import app.device.ProductInfo
import app.session.UserSessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductInfoFactory : Function2<Scope, ParametersHolder, ProductInfo> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = scope.get<UserSessionRepository>()
}
