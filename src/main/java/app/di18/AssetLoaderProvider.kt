/*
 * Builds an AssetJsonLoader from the app's AssetManager and the Moshi instance held by the Koin
 * scope.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.core.AssetJsonLoader
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext

internal class AssetLoaderProvider : Function2<Scope, ParametersHolder, AssetJsonLoader> {
    /**
     * Each invocation builds a new AssetJsonLoader around the assets and the Moshi instance.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): AssetJsonLoader {
        // androidContext() needs an Android context registered with Koin at startup and throws if
        // none was given.
        val assets = scope.androidContext().assets
        // Moshi needs its own unqualified definition in the container, or this lookup fails.
        val moshi = scope.get<Moshi>(Moshi::class, null, null)
        return AssetJsonLoader(assets, moshi)
    }
}
