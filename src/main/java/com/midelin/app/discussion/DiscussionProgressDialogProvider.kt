/*
 * Shows and removes the app's progress dialog, using one fixed fragment tag so that cancel finds
 * the dialog that show added.
 */
package com.midelin.app.discussion

import androidx.fragment.app.FragmentManager

import com.midelin.app.login.ProgressDialogFragment
import com.cydanix.discussions.post.ProgressDialogProvider

class DiscussionProgressDialogProvider : ProgressDialogProvider {

    override fun show(fragmentManager: FragmentManager) {
        ProgressDialogFragment().show(fragmentManager, "ProgressDialogFragment")
    }

    override fun cancel(fragmentManager: FragmentManager) {
        val fragment = fragmentManager.findFragmentByTag("ProgressDialogFragment")
        // Nothing happens if no dialog with the tag exists. Removal commits even after state is
        // saved.
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
