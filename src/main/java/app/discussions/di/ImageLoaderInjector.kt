/*
 * Defers resolving ImageLoader from Koin until invoke; whether repeated calls return one shared
 * instance depends on how ImageLoader is registered, not on this class.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import ui.ImageLoader
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ImageLoaderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ImageLoader> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ImageLoader = callbacks.getKoin().get(ImageLoader::class, qualifier, parameters)
}
