/*
 * Runs the sign-in screen, where typing and clicks are passed to SignInViewModel and the screen
 * follows what the view model emits. Each edit to the username or password field reaches the view
 * model as a plain string. Observed form state, loading, navigation and error streams then drive
 * the submit button, the progress indicator, screen changes and error display.
 */
package com.midelin.authorization.ui.v2.signin

import analytics.Screen
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import base.BaseFragment
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentSignInBinding
import com.uxcam.UXCam
import common.UsernameInputFilter
import common.loadHeaderImage
import common.showError
import coroutines.observe
import extensions.setStatusBarColor
import extensions.showLoading
import com.cydanix.commons.extensions.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import services.AuthService
import tracking.trackScreen
import viewmodel.SignInViewModel

class SignInFragment : BaseFragment(R.layout.fragment_sign_in) {

    //region DI
    private val viewModel: SignInViewModel by viewModel()
    private val authService: AuthService by inject()
    private val inputFilter: UsernameInputFilter by inject()
    //endregion

    //region Binding
    private val binding by viewBinding(FragmentSignInBinding::bind)
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keep the password out of session recordings
        UXCam.occludeSensitiveView(binding.signInPasswordEditText)
        trackScreen(Screen.LOGIN_EMAIL)
        setStatusBarColor(R.color.status_bar_background)
        authService.register(this)

        // The sign-in button is wired to onSecondaryClick and the back button to onPrimaryClick,
        // so go by the view ids, not the handler names, when changing them.
        binding.signInButton.setOnClickListener(::onSecondaryClick)
        binding.signInBackButton.setOnClickListener(::onPrimaryClick)
        binding.signInPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // A null Editable is sent as an empty string, so the view model always gets a
                // non-null password.
                viewModel.onPasswordChanged(text?.toString() ?: "")
            }
        })
        binding.signInUsernameEditText.apply {
            // Assigning a new array replaces any filters set in the layout, leaving inputFilter as
            // the only one.
            filters = arrayOf(inputFilter)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    viewModel.onUsernameChanged(text?.toString() ?: "")
                }
            })
        }
        observe(viewModel.formState()) {
            // The enabled state is recomputed on every form state emission, so the button follows
            // the current field values.
            binding.signInButton.isEnabled = it.isSubmitEnabled()
        }
        observe(viewModel.loading()) {
            showLoading(it)
        }
        observe(viewModel.navigation()) {
            // Each navigation event gives a function of the fragment, and running it with this
            // lets the emitted value decide where the screen goes.
            it.action()(this)
        }
        binding.signInForgotPasswordButton.setOnClickListener(::onTertiaryClick)

        observe(viewModel.errors()) { error ->
            showError(error) { viewModel.onForgotPasswordClicked() }
        }

        loadHeaderImage(binding.root.findViewById(R.id.headerImage))
    }

    private fun onPrimaryClick(view: View) {
        viewModel.onBackClicked()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.onSignInClicked()
    }

    private fun onTertiaryClick(view: View) {
        viewModel.onForgotPasswordClicked()
    }
}
