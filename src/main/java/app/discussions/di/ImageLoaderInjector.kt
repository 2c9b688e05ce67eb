package app.discussions.di

import android.content.ComponentCallbacks
import ui.ImageLoader

/**
 * Each invoke performs a new lookup, and ImageLoader is never held by this class.
 */
class ImageLoaderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ImageLoader> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ImageLoader = iy.a_2.a(callbacks).g(ImageLoader::class, qualifier, parameters)
}
