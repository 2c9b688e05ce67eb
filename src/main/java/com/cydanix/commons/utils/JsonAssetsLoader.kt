package com.cydanix.commons.utils

import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * This class is responsible for loading json files from assets and returning parsed objects.
 */
class JsonAssetsLoader(private val assets: AssetManager, private val moshi: Moshi) {

    /**
     * Reads the json file at [path] and returns an RxJava single that emits the parsed object.
     */
    fun <T> readJsonFromAssets(path: String, clazz: Class<T>): Single<T> {
        // Widening to Type selects the generic overload below.
        return readJsonFromAssets<T>(path, clazz as Type)
    }

    /**
     * Reads the generic json file at [path] and returns an RxJava single that emits the parsed object.
     */
    fun <T> readJsonFromAssets(path: String, type: Type): Single<T> {
        // The asset is opened and read at call time, not on subscription, so a missing file throws
        // here instead of going through the Single.
        BufferedReader(InputStreamReader(assets.open(path))).use {
            return try {
                val adapter = moshi.adapter<T>(type)
                Single.just<T>(adapter.fromJson(it.readText()))
            } catch (e: IOException) {
                // Malformed JSON reaches subscribers as a plain Exception without the original
                // cause.
                Single.error(Exception())
            }
        }
    }
}
