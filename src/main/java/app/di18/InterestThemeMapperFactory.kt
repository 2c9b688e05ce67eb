/*
 * Koin factory that builds an InterestThemeMapper from the Android context plus two more scope
 * dependencies, whose types come from the constructor.
 */
package app.di18

import app.interests4.InterestThemeMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterestThemeMapperFactory : Function2<Scope, ParametersHolder, InterestThemeMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        InterestThemeMapper(scope.androidContext(), scope.get(), scope.get())
}
