/*
 * Creates platform Icon objects either from a drawable resource, resolved against the injected
 * application context, or directly from an already loaded bitmap.
 */
package com.midelin.app.shortcuts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class IconFactory @Inject internal constructor(@ForApplication private val context: Context) {

    fun createWithResource(resource: Int): Icon {
        return Icon.createWithResource(context, resource)
    }

    fun createWithBitmap(bitmap: Bitmap): Icon {
        return Icon.createWithBitmap(bitmap)
    }
}
