/*
 * Loads a Typeface from a font file at the given asset path.
 */
package com.cydanix.commons.extensions

import android.content.res.AssetManager
import android.graphics.Typeface

fun AssetManager.getFont(path: String): Typeface {
    return Typeface.createFromAsset(this, path)
}
