/*
 * Sets a Fragment's arguments from key-value pairs and returns the same Fragment for chaining. Any
 * existing arguments are replaced by the new Bundle, and pairs with null values are left out.
 */
package com.cydanix.commons.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T: Fragment> T.withArgs(vararg pairs: Pair<String, Any?>) : T =
    apply {
        arguments = Bundle(pairs.size).apply {
            for ((key, value) in pairs) {
                // String, Int and Boolean are tested before Serializable because they are
                // Serializable too. Other Serializable types, such as Long, go through
                // putSerializable, and any other type throws.
                when (value) {
                    // null values are skipped
                    null -> Unit
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Serializable -> putSerializable(key, value)
                    else -> throw IllegalStateException("Value type not supported.")
                }
            }
        }
    }
