/*
 * Abbreviates counts with truncating division; for example, 1999 uses the thousands string with 1,
 * and 2500000 uses the millions string with 2.
 */
package com.midelin.app.extensions

import android.content.Context
import com.midelin.app.R

fun Long.toShortString(context: Context): String {
    return when {
        this < 1000 -> this.toString()
        this < 1000000 -> context.getString(R.string.thousands_short, this / 1000)
        else -> context.getString(R.string.millions_short, this / 1000000)
    }
}
