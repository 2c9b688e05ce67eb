/*
 * Reads a whole asset as text and decodes it with a Moshi adapter for the given type, returning a
 * Single. loadAsset simply forwards its class to loadAssetType. All work runs at call time, not on
 * subscription.
 */
package app.core

import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Loads json asset into [T] type object.
 */
class AssetJsonLoader(private val assetManager: AssetManager, private val moshi: Moshi) {

    fun <T> loadAsset(path: String, clazz: Class<T>): io.reactivex.Single<T> = loadAssetType(path, clazz)

    fun <T> loadAssetType(path: String, type: Type): io.reactivex.Single<T> =
        BufferedReader(InputStreamReader(assetManager.open(path))).use {
            try {
                val adapter = moshi.adapter<T>(type)
                val data = it.readText()
                io.reactivex.Single.just(adapter.fromJson(data))
            } catch (e: IOException) {
                // Only failures inside try become an error Single; an IOException from opening the
                // asset is thrown to the caller.
                io.reactivex.Single.error(Exception())
            }
        }
}
