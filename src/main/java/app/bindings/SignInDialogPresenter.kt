/*
 * Implements the DialogPresenter sign-in pair with a progress dialog that is found again by its
 * tag.
 */
package app.bindings

import androidx.fragment.app.FragmentManager
import app.ui.ProgressDialogFragment

/**
 * Shows and removes the [ProgressDialogFragment], tagged with its class's simple name.
 */
class SignInDialogPresenter : DialogPresenter {
    override fun showSignInDialog(fragmentManager: FragmentManager) {
        ProgressDialogFragment().show(fragmentManager, ProgressDialogFragment::class.java.simpleName)
    }

    override fun dismissSignInDialog(fragmentManager: FragmentManager) {
        // Nothing happens when no fragment has the tag. commitAllowingStateLoss lets removal run
        // after the host has saved its state.
        fragmentManager
            .findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
            ?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }
}
