/*
 * Makes Glide load GlideUrl models into InputStreams through an OkHttp client supplied by Koin,
 * replacing Glide's default loader for that pair.
 */
package app.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule

import java.io.InputStream

import okhttp3.OkHttpClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class OkHttpGlideModule : LibraryGlideModule(), KoinComponent {

    /**
     * The client is resolved lazily on first access under the "ForGlide" qualifier, so Koin must
     * be started before Glide registers its components.
     */
    private val client: OkHttpClient by inject(named("ForGlide"))

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        glide.registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client)
        )
    }
}
