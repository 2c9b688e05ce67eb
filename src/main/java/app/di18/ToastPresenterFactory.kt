/*
 * Koin factory that creates a ToastPresenter from the Android context Koin was started with, and
 * resolves no other dependency.
 */
package app.di18

import app.core.ToastPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ToastPresenterFactory : Function2<Scope, ParametersHolder, ToastPresenter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ToastPresenter(scope.androidContext())
}
