/*
 * Koin factory that serves the ImageResizer interface by returning the scope's ContextImageResizer
 * binding instead of constructing one itself.
 */
package app.di18

import app.image.ContextImageResizer
import app.image.ImageResizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageResizerFactory : Function2<Scope, ParametersHolder, ImageResizer> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageResizer =
        scope.get<ContextImageResizer>()
}
