package app.di18

import app.core.AssetJsonLoader
import com.squareup.moshi.Moshi

internal class AssetLoaderProvider : Function2<bz.a_2, yy.a_2, AssetJsonLoader> {
    /**
     * Each invocation builds a new AssetJsonLoader around the assets and the Moshi instance.
     */
    override fun invoke(scope: bz.a_2, params: yy.a_2): AssetJsonLoader {
        val assets = jy.b_2.b(scope).assets
        val moshi = scope.g<Moshi>(Moshi::class, null, null)
        return AssetJsonLoader(assets, moshi)
    }
}
