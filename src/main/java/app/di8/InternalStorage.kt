/*
 * Gives the folder named "internal" inside the app's files directory.
 */
package app.di8

import android.content.Context
import java.io.File

class InternalStorage(private val context: Context) {
    val internalDir: File
        get() = File(context.filesDir, "internal")
}
