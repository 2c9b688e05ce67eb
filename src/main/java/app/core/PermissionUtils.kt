package app.core

import android.Manifest
import android.os.Build

/**
 * Provides constants and methods for [Manifest.permission]s. Not every version of android requires everything.
 */
object PermissionUtils {
    val storagePermission: String =
        if (isAndroid13OrLater()) {
            // From Android 13, storage reads are split by media type; images are requested here.
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    fun isAndroid13OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
