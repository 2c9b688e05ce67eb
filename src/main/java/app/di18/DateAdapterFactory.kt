/*
 * Koin factory that returns a fresh DateAdapter and takes nothing from the scope or the
 * parameters.
 */
package app.di18

import com.midelin.core.moshi.DateAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DateAdapterFactory : Function2<Scope, ParametersHolder, DateAdapter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = DateAdapter()
}
