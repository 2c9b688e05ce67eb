/*
 * Copies each map entry into a new Bundle as a string, keeping null values as null.
 */
package com.midelin.core.extensions

import android.os.Bundle

fun Map<String, String?>.toBundle(): Bundle {
    val bundle = Bundle()

    this.keys.forEach {
        bundle.putString(it, this.get(it))
    }

    return bundle
}
