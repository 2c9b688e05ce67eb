/*
 * Creates platform Icon objects for shortcuts, either from a downloaded bitmap or from a drawable
 * resource resolved in the held context.
 */
package app.injection

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes

@TargetApi(Build.VERSION_CODES.M)
class ShortcutIconFactory(private val context: Context) {

    fun createBitmapIcon(bitmap: Bitmap) : Icon {
        return Icon.createWithBitmap(bitmap)
    }

    fun createResourceIcon(@DrawableRes resource : Int) : Icon {
        return Icon.createWithResource(context, resource)
    }
}
