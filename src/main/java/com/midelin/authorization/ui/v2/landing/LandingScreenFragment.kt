/*
 * Runs the landing screen where the user picks registration, login or a social sign-in, and passes
 * each choice to LandingViewModel. onViewCreated reads the fragment arguments, wires click
 * listeners that go through the companion handlers, and subscribes to the view model's error,
 * loading, dialog, navigation, message and button-state streams. Facebook login runs through
 * LoginManager, whose results reach facebookLoginCallback via a CallbackManager. Google sign-in
 * first checks Play Services, then uses an activity-result launcher. Both flows turn
 * loadingController on before launching and off when a result arrives, and sign out of the
 * provider on cancel or failure.
 */
package com.midelin.authorization.ui.v2.landing

import analytics.trackScreenView
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentLandingScreenBinding
import com.google.android.gms.common.GoogleApiAvailability
import consent.ConsentHelper
import googleauth.GoogleHelper
import loading.LoadingController
import navigation.navigate
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import session.SessionHelper
import social.SocialProvider
import tracking.LoginMethod
import tracking.Screen
import uikit.observe
import uikit.observeMessages
import uikit.showToast
import viewkit.setLoading
import viewkit.setStatusBarColor
import com.cydanix.commons.extensions.viewBinding
import viewmodels.LandingViewModel

class LandingScreenFragment : ScopeFragment(R.layout.fragment_landing_screen) {
    private val binding by viewBinding(FragmentLandingScreenBinding::bind)

    private lateinit var facebookLoginManager: LoginManager
    private lateinit var facebookCallbackManager: CallbackManager

    /**
     * Lazy, so the arguments are read on first use. It is false when there are no arguments or the
     * key is absent.
     */
    private val homeScreenFlag: Boolean by lazy { arguments?.getBoolean("isHomeScreen") ?: false }

    /**
     * The positional parameters are the "launchedByTrigger" flag, then homeScreenFlag. Both
     * default to false when there are no arguments.
     */
    private val landingViewModel: LandingViewModel by viewModel {
        parametersOf(arguments?.getBoolean("launchedByTrigger") ?: false, homeScreenFlag)
    }

    private val sessionHelper: SessionHelper by inject()
    /**
     * This helper is obtained as a view model of this fragment, not injected, and is attached to
     * the host activity in onViewCreated.
     */
    private val consentHelper: ConsentHelper by viewModel()
    private val googleHelper: GoogleHelper by inject()
    private val loadingController: LoadingController by inject()

    /**
     * Lazy, so the client is only built when the Google button is clicked or a GOOGLE error
     * arrives.
     */
    private val googleSignInClient by lazy { googleHelper.getClient() }

    /**
     * Each branch turns off the loading state that startFacebookLogin turned on.
     */
    private val facebookLoginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            loadingController.setLoading(false)
            landingViewModel.onFacebookLoginSuccess(loginResult.accessToken)
        }

        override fun onCancel() {
            loadingController.setLoading(false)
            facebookLoginManager.logOut()
        }

        override fun onError(exception: FacebookException) {
            loadingController.setLoading(false)

            // An authorization error while a current token exists triggers a logout and a fresh
            // login attempt. Any other error shows a toast and logs out.
            if (exception is com.facebook.FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                facebookLoginManager.logOut()
                startFacebookLogin()
            } else {
                val errorMessage = getString(R.string.facebook_login_error)
                showToast(errorMessage)
                facebookLoginManager.logOut()
            }
        }
    }

    /**
     * Must run before startFacebookLogin, because both manager fields are lateinit. The button
     * listener is set only after they are assigned.
     */
    private fun setupFacebookLogin() {
        facebookLoginManager = LoginManager.getInstance()
        facebookCallbackManager = CallbackManager.Factory.create()
        facebookLoginManager.registerCallback(
            facebookCallbackManager,
            facebookLoginCallback
        )
        binding.facebookButton.setOnClickListener { onFacebookButtonClicked(this, it) }
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment starts.
     */
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onGoogleSignInResult(this, result)
    }

    private fun setupGoogleButton() {
        binding.googleButton.setOnClickListener { onGoogleButtonClicked(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only outside the home screen is the status bar made transparent and sessionHelper bound.
        if (!homeScreenFlag) {
            setStatusBarColor(android.R.color.transparent)
            sessionHelper.bind(this)
        }

        // getInt returns 0 for a missing key, so the > 0 check skips an absent value. The value is
        // null only when there are no arguments.
        val subtitleRes = arguments?.getInt("changeSubtitleOnLandingKey")
        if (subtitleRes != null && subtitleRes > 0) {
            binding.landingSubtitle.setText(subtitleRes)
        }

        trackScreenView(Screen.LOGIN_SCREEN)
        // Runs on every view creation, before any listener is set.
        googleHelper.signOut()
        binding.landingMainButton.setOnClickListener { onRegisterClicked(this, it) }
        setupFacebookLogin()
        setupGoogleButton()
        binding.loginLink.setOnClickListener { onLoginLinkClicked(this, it) }
        binding.landingCloseIcon.setOnClickListener { onCloseIconClicked(this, it) }
        binding.landingSettingsIcon.setOnClickListener { onSettingsIconClicked(this, it) }
        binding.anonUserSignIn.setOnClickListener { onAnonSignInClicked(this, it) }

        // The when must cover every SocialProvider value because its result is used as the
        // message. For GOOGLE it also calls x() on the client before choosing the text.
        observe(landingViewModel.errorMessages) { errorType ->
            val messageRes = when (errorType) {
                SocialProvider.GOOGLE -> {
                    googleSignInClient.x()
                    R.string.google_login_error
                }
                SocialProvider.FACEBOOK -> R.string.facebook_login_error
                SocialProvider.APPLE -> R.string.apple_login_error
            }
            val errorMessage = getString(messageRes)
            showToast(errorMessage)
        }

        // This stream from the view model drives setLoading, separately from the loadingController
        // calls in the login flows.
        observe(landingViewModel.loading) { isLoading ->
            setLoading(isLoading)
        }

        observe(landingViewModel.dialogs) { dialogAction ->
            dialogAction.show(this)
        }

        observe(landingViewModel.navigation) { navigationAction ->
            navigate(navigationAction) {}
        }

        observeMessages(landingViewModel.messages)

        // GONE removes the icon or link from the layout, not just from sight.
        observe(landingViewModel.buttons) { state ->
            binding.landingCloseIcon.visibility = if (state.closeVisible) View.VISIBLE else View.GONE
            binding.landingSettingsIcon.visibility = if (state.settingsVisible) View.VISIBLE else View.GONE
            binding.anonUserSignIn.visibility = if (state.anonVisible) View.VISIBLE else View.GONE
        }

        consentHelper.attach(requireActivity())
        binding.privacyPolicyLink.setOnClickListener { onPrivacyPolicyClicked(this, it) }
        binding.termsOfUseLink.setOnClickListener { onTermsOfUseClicked(this, it) }
    }

    /**
     * Asks only for the email and public_profile read permissions. The callback clears the loading
     * state on every outcome.
     */
    private fun startFacebookLogin() {
        loadingController.setLoading(true)
        facebookLoginManager.logInWithReadPermissions(
            this@LandingScreenFragment,
            facebookCallbackManager,
            listOf("email", "public_profile")
        )
    }

    /**
     * The handlers take the fragment as self, so they can reach its private members.
     */
    companion object {
        private fun onCloseIconClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onCloseClicked()
        }

        private fun onLoginLinkClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onLoginClicked()
        }

        private fun onRegisterClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onRegisterClicked()
        }

        private fun onSettingsIconClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onSettingsClicked()
        }

        private fun onAnonSignInClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onAnonSignInClicked()
        }

        private fun onPrivacyPolicyClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.openUrl("https://www.portal.example/privacy-policy")
        }

        private fun onTermsOfUseClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.openUrl("https://www.portal.example/terms-of-use")
        }

        /**
         * The login method is recorded before the login flow starts.
         */
        private fun onFacebookButtonClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onLoginMethodSelected(LoginMethod.FACEBOOK)
            self.startFacebookLogin()
        }

        /**
         * On SUCCESS the loading state is set and the sign-in intent is launched. For any other
         * code an error dialog with request code 0 is shown. getErrorDialog can return null, hence
         * the safe call, and no loading state is set in that branch.
         */
        private fun onGoogleButtonClicked(self: LandingScreenFragment, view: View) {
            self.landingViewModel.onLoginMethodSelected(LoginMethod.GOOGLE)
            val availability = GoogleApiAvailability.getInstance()
            val code = availability.isGooglePlayServicesAvailable(self.requireContext())
            if (code == com.google.android.gms.common.ConnectionResult.SUCCESS) {
                self.loadingController.setLoading(true)
                self.googleSignInLauncher.launch(self.googleSignInClient.signInIntent)
            } else {
                availability.getErrorDialog(self, code, 0)?.show()
            }
        }

        /**
         * Loading is cleared for every result. Only RESULT_OK passes the whole ActivityResult to
         * the view model; any other code, such as a cancel, signs out through the helper.
         */
        private fun onGoogleSignInResult(self: LandingScreenFragment, result: ActivityResult) {
            self.loadingController.setLoading(false)
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                self.landingViewModel.onGoogleResult(result)
            } else {
                self.googleHelper.signOut()
            }
        }
    }
}
