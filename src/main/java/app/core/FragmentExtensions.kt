package app.core

import androidx.fragment.app.Fragment

/**
 * Provides [Environment.DIRECTORY_PICTURES].
 */
fun <File> Fragment.picturesDirectory() = PicturesDirDelegate()
