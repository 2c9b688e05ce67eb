package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import com.bumptech.glide.Glide

internal class ImageLoaderProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Glide> {

    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): Glide {
        // Glide.get returns the process-wide singleton and initializes Glide on first use.
        return Glide.get(
            p1.androidApplication()
        )
    }

}
