package app.di18

import app.core.AssetJsonLoader
import typeutil.v_2

internal class AssetLoaderProvider : Function2<bz.a_2, yy.a_2, AssetJsonLoader> {
    /**
     * Each invocation builds a new AssetJsonLoader around the assets and the v_2 instance.
     */
    override fun invoke(scope: bz.a_2, params: yy.a_2): AssetJsonLoader {
        val assets = jy.b_2.b(scope).assets
        val moshi = scope.g<v_2>(v_2::class, null, null)
        return AssetJsonLoader(assets, moshi)
    }
}
