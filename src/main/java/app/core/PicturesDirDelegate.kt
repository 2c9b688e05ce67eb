/*
 * Property delegate that looks up the fragment's app-specific external Pictures directory again on
 * every read.
 */
package app.core

import android.content.Context
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Provides external storage dir for [Environment.DIRECTORY_PICTURES].
 */
class PicturesDirDelegate : ReadOnlyProperty<Fragment, File> {
    /**
     * requireContext throws when the fragment is not attached, so read the property only while
     * attached.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>) =
        getPicturesDir(thisRef.requireContext())

    private fun getPicturesDir(context: Context) =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
}
