/*
 * Koin factory that creates an IntentFactory bound to the Android context registered with Koin,
 * taking no other scope dependencies.
 */
package app.di18

import appsupport.IntentFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IntentFactoryProvider : Function2<Scope, ParametersHolder, IntentFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        IntentFactory(scope.androidContext())
}
