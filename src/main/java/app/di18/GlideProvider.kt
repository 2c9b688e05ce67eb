/*
 * Returns Glide's process-wide instance, obtained with the application context so it is not tied
 * to any Activity's lifecycle.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import com.bumptech.glide.Glide

internal class GlideProvider : Function2<Scope, ParametersHolder, Glide> {

    override fun invoke(scope: Scope, params: ParametersHolder): Glide {
        return Glide.get(
            scope.androidApplication()
        )
    }

}
