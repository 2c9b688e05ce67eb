/*
 * Runs a multi-factor sign-in screen by reacting to four view-model flows: the method to show,
 * errors, loading state and the final outcome. Each method screen is a child fragment built by the
 * repository and placed in the container, with the method's name as both its tag and its
 * back-stack name. Returning to a method that is already stacked pops back to it rather than
 * adding a copy. Back presses pop child screens until one is left, then ask the view model to
 * close. Both the error dialog's button and a successful outcome end in viewModel.proceed().
 */
package com.midelin.authorization.ui.v2.mfa

import org.koin.androidx.scope.ScopeFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import auth.MfaMethod
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentMfaBinding
import factory.MfaFragmentRepository
import image.LogoImage
import lifecycle.observeFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.MfaOutcome
import result.Outcome
import tracking.ScreenTracker
import ui.setLoading
import ui.setStatusBarColor
import ui.showErrorDialog
import com.cydanix.commons.extensions.viewBinding
import viewmodel.MfaViewModel

/**
 * Multi Factor Authentication screen fragment.
 *
 * It displays options to let the Users authenticate with MFA methods
 */
class MultiFactorAuthenticationFragment : ScopeFragment(
    R.layout.fragment_mfa
) {
    /**
     * View binding of the MFA screen
     */
    private val binding: FragmentMfaBinding by viewBinding(BindingFactory)

    /**
     * View model for the MFA screen
     */
    private val viewModel: MfaViewModel by viewModel()

    /**
     * Creates the fragment for each MFA method
     */
    private val repository: MfaFragmentRepository by inject()

    /**
     * Screen tracker
     */
    private val tracker: ScreenTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.status_bar)

        tracker.track(this)

        binding.root.findViewById<ImageView>(R.id.logo).apply {
            LogoImage.setUp(this)
        }

        // Each emitted method swaps or restores the child screen through showMethodFragment.
        observeFlow(viewModel.selectedMethod()) {
            showMethodFragment(it)
        }

        // The emitted error value is not read, so every error shows the same dialog, and its
        // positive button calls proceed.
        observeFlow(viewModel.errors()) {
            showErrorDialog(
                ViewModelResumeAction(this),
                title = R.string.mfa_error,
                message = R.string.mfa_error_message,
                positiveButton = R.string.mfa_error
            )
        }

        observeFlow(viewModel.loading()) {
            setLoading(it)
        }

        observeFlow(viewModel.result()) {
            onSucceed(it)
        }

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                if (childFragmentManager.backStackEntryCount > 1) childFragmentManager.popBackStack() else viewModel.close()
            }
        )
    }

    /**
     * Replaces the current child fragment by the fragment for the given MFA
     *
     * @param mfaMethod [MfaMethod]
     */
    private fun showMethodFragment(mfaMethod: MfaMethod) {
        val oldFragment = childFragmentManager.findFragmentByTag(mfaMethod.name)
        // The flag 0 makes popBackStack non-inclusive: entries above the named one are removed and
        // the named fragment stays on top. For example, with stack A, B, C, selecting A leaves
        // only A.
        if (null != oldFragment) childFragmentManager.popBackStack(mfaMethod.name, 0) else {
            val methodFragment = repository.create(mfaMethod)
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(binding.container.id, methodFragment, mfaMethod.name)
                .addToBackStack(mfaMethod.name)
                .commit()
        }
    }

    /**
     * Handles successful response
     *
     * @param state result of the authentication
     */
    private fun onSucceed(state: Outcome) {
        // Only MfaOutcome.Alternate shows the alternate text, and every other Outcome shows the
        // success text.
        val text =
            if (state is MfaOutcome.Alternate) getString(R.string.mfa_alternate_message) else getString(R.string.mfa_success_message)
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
        // The toast is not awaited, so proceed runs right after it appears.
        viewModel.proceed()
    }

    /**
     * Retry action of the error dialog
     */
    private class ViewModelResumeAction internal constructor(private val fragment: MultiFactorAuthenticationFragment) :
        Function0<Unit> {

        override fun invoke() {
            // The dialog's action is routed through the stored fragment to its view model.
            fragment.viewModel.proceed()
        }
    }

    /**
     * Binds the fragment's view to [FragmentMfaBinding]
     */
    private object BindingFactory : Function1<View, FragmentMfaBinding> {
        override fun invoke(view: View): FragmentMfaBinding = FragmentMfaBinding.bind(view)
    }
}
