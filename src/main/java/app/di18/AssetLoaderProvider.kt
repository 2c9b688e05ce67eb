package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.core.AssetJsonLoader
import com.squareup.moshi.Moshi

internal class AssetLoaderProvider : Function2<Scope, ParametersHolder, AssetJsonLoader> {
    /**
     * Each invocation builds a new AssetJsonLoader around the assets and the Moshi instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AssetJsonLoader {
        val assets = scope.androidContext().assets
        val moshi = scope.get<Moshi>(Moshi::class, null, null)
        return AssetJsonLoader(assets, moshi)
    }
}
