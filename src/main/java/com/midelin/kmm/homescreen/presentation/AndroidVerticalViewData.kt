/*
 * Serializable key and label pair that maps back to the Vertical.Type with the same key, or to
 * null when no type matches.
 */
package com.midelin.kmm.homescreen.presentation

import androidx.annotation.Keep

import java.io.Serializable

import vertical.Vertical

@Keep
data class AndroidVerticalViewData(
    val key: String,
    val label: String,
) : Serializable {
    internal fun toVerticalType(): Vertical.Type? =
        Vertical.Type.values().find { it.info?.key == key }
}
