/*
 * Koin factory that builds a ContextImageResizer from the Android Application and one more scope
 * dependency, whose type is inferred from the constructor.
 */
package app.di18

import app.image.ContextImageResizer
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextImageResizerFactory : Function2<Scope, ParametersHolder, ContextImageResizer> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ContextImageResizer(
        scope.androidApplication(), scope.get()
    )
}
