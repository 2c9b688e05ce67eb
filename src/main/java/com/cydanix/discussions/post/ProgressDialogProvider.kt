/*
 * Shows and cancels a progress dialog through the given fragment manager.
 */
package com.cydanix.discussions.post

import androidx.fragment.app.FragmentManager

interface ProgressDialogProvider {
    fun show(fragmentManager: FragmentManager)
    fun cancel(fragmentManager: FragmentManager)
}
