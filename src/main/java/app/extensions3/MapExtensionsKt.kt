/*
 * Copies each map entry into a new Bundle as a string extra.
 */
package app.extensions3

import android.os.Bundle

fun Map<String, String>.toBundle(): Bundle {
    val bundle = Bundle()
    this.keys.forEach {
        bundle.putString(it, this[it])
    }
    return bundle
}
