package app.bindings

import androidx.fragment.app.FragmentManager

/**
 * Shows and removes the progress dialog of a sign-in or a submission.
 */
interface DialogPresenter {
    fun showSignInDialog(fragmentManager: FragmentManager)

    fun dismissSignInDialog(fragmentManager: FragmentManager)
}
