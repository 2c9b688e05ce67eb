/*
 * Runs the login landing screen. Button clicks, Facebook SDK callbacks and activity results go
 * into LoginViewModel's observers, each click first logging an analytics event. The view model's
 * output streams then drive this activity: it starts sign-in, sign-up, social sign-up or
 * data-loader screens, and shows errors, a progress dialog, a toast or the opt-in dialog. Request
 * codes come from the view model, so every result that comes back through onActivityResult can be
 * matched by it. Subscriptions made in onCreate live until onDestroy, while the opt-in
 * subscription is remade on each resume and ended on each pause.
 */
package com.midelin.app.login.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.analytics4.EventsProvider
import app.auth2.LoginViewModel
import app.auth.signup.SignUpNetwork
import app.dialog.SimpleMessageDialog
import app.dialog.TwitchSignUpDialog
import app.googlesignin.GoogleAccountManager
import app.di21.DevSettings
import app.status.IdleStatus
import app.status.LoadingStatus
import app.ui.EventTrackingActivity
import app.ui.ProgressDialogFragment
import app.ui.common.MonospaceSpan
import appsupport.IntentFactory
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.login.signin.SignInActivity
import com.midelin.app.login.signup.SignUpActivity
import com.midelin.app.login.social.SocialSignUpActivity
import io.reactivex.disposables.CompositeDisposable
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import optin.OptInDialogFactory
import org.koin.android.ext.android.get
import com.jakewharton.rxbinding3.view.clicks
import textlinks.LinkSpan
import java.util.concurrent.TimeUnit

/**
 * Also serves as the Google API connection-failure listener, whose only reaction is the Google
 * error dialog.
 */
class LoginLandingActivity : EventTrackingActivity(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate and given every onActivityResult call, so the Facebook SDK can pick out
     * its own login results; the ?. calls skip it while it is still null.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Each dependency is resolved from Koin on first use; SYNCHRONIZED means one instance per
     * activity even if first touched from two threads.
     */
    private val googleAccountManager: GoogleAccountManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GoogleAccountManager>()
    }

    /**
     * Central hub of the screen: its observers take input from here, and its observables are
     * subscribed in onCreate; it is disposed in onDestroy.
     */
    private val loginViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LoginViewModel>()
    }

    private val errorDialogHelper: SimpleMessageDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SimpleMessageDialog>()
    }

    private val twitchSignUpDialog: TwitchSignUpDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TwitchSignUpDialog>()
    }

    private val navigator: IntentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<IntentFactory>()
    }

    private val eventsProvider: EventsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EventsProvider>()
    }

    private val gdprDialogFactory: OptInDialogFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OptInDialogFactory>()
    }

    private val analyticsHelper: DevSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DevSettings>()
    }

    /**
     * Holds the onCreate subscriptions; clear() rather than dispose() leaves the composite usable
     * afterwards.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Holds only the opt-in dialog subscription made in onResume.
     */
    private val pauseDisposables = CompositeDisposable()

    /**
     * Every result reaches the Facebook callback manager first, then goes to the view model by
     * result code; codes other than OK and CANCELED are passed to no view model observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A null data Intent becomes an empty one, so ActivityResult never carries null.
            Activity.RESULT_OK -> loginViewModel.getActivityResultOkObserver().onNext(LoginViewModel.ActivityResult(requestCode, data
                    ?: Intent()))
            Activity.RESULT_CANCELED -> loginViewModel.getActivityResultCanceledObserver().onNext(requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_landing)
        // Tries a Google sign-in with no UI at start; refreshSession repeats this when the view
        // model reports a cancel from Google.
        googleAccountManager.silentSignIn()
        setupTermsLinks()
        val signInButton = findViewById<View>(R.id.sign_in)
        val signUpButton = findViewById<View>(R.id.sign_up)
        val googleConnectButton = findViewById<View>(R.id.google_connect)
        val facebookButton = findViewById<View>(R.id.facebook_connect)
        val twitchButton = findViewById<View>(R.id.twitch_connect)
        // Must exist before registerCallback below, which binds the Facebook login callback to it.
        callbackManager = CallbackManager.Factory.create()
        val fbLoginManager = LoginManager.getInstance()
        fbLoginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginViewModel.getFacebookLoginResultObserver().onNext(result)
            }

            // An authorization error while a token is still cached is handled by logging out and
            // replaying a Facebook button click, so the view model starts a fresh login; any other
            // error shows the Facebook error dialog and logs out.
            override fun onError(error: FacebookException) {
                if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    fbLoginManager.logOut()
                    loginViewModel.getFacebookConnectButtonClickObserver().onNext(Unit)
                } else {
                    showFacebookError()
                    fbLoginManager.logOut()
                }
            }

            // A cancelled login only clears the Facebook session, with no message shown.
            override fun onCancel() {
                fbLoginManager.logOut()
            }
        })
        // clicks on the landing screen buttons
        destroyDisposables.addAll(
                signInButton.clicks()
                        .doOnNext { eventsProvider.registrationEvents().signInLandingDirect() }
                        .subscribe(loginViewModel.getSignInButtonClickObserver()::onNext),
                signUpButton.clicks()
                        .doOnNext { eventsProvider.registrationEvents().signUpLandingEmail() }
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(loginViewModel.getSignUpButtonClickObserver()::onNext),
                googleConnectButton.clicks()
                        .doOnNext { eventsProvider.registrationEvents().gmailLanding() }
                        .subscribe(loginViewModel.getGoogleConnectButtonClickObserver()::onNext),
                facebookButton.clicks()
                        .doOnNext { eventsProvider.registrationEvents().facebookLanding() }
                        .subscribe(loginViewModel.getFacebookConnectButtonClickObserver()::onNext),
                twitchButton.clicks()
                        .doOnNext { eventsProvider.registrationEvents().twitchLanding() }
                        .subscribe(loginViewModel.getTwitchConnectButtonClickObserver()::onNext)
        )
        // Above, only the sign-up clicks are throttled to one per second, and since doOnNext comes
        // before throttleFirst its analytics event still logs every tap. The streams below turn
        // view model output into navigation and UI.
        destroyDisposables.addAll(
                loginViewModel.observeSignInRequestCode()
                        .subscribe {
                            // it is the request code chosen by the view model, which gets it back
                            // through onActivityResult.
                            startActivityForResult(SignInActivity.newIntent(this), it)
                        },
                loginViewModel.observeSignUpRequestCode()
                        .subscribe {
                            startActivityForResult(Intent(this, SignUpActivity::class.java), it)
                        },
                loginViewModel.getMainActivityObservable()
                        .subscribe {
                            // Goes on to the data loader and finishes this screen, so Back does
                            // not return to the landing page.
                            startActivity(DataLoaderActivity.newIntent(this, true))
                            finish()
                        },
                loginViewModel.getGoogleSignInObservable()
                        .subscribe { requestCode ->
                            val availability = GoogleApiAvailability.getInstance()
                            // Google sign-in starts only when Play services report SUCCESS.
                            val status = availability.isGooglePlayServicesAvailable(this)
                            if (status == ConnectionResult.SUCCESS) {
                                // googleApiClient is built lazily here, on the first Google
                                // sign-in.
                                startActivityForResult(googleApiClient.signInIntent, requestCode)
                            } else {
                                // getErrorDialog returns null for statuses the user cannot
                                // resolve, and then nothing is shown; a resolution result would
                                // come back with request code 0.
                                availability.getErrorDialog(this, status, 0)?.show()
                            }
                        },
                loginViewModel.getFacebookSignInObservable()
                        .subscribe {
                            // The result comes back through onActivityResult and callbackManager
                            // to the callback registered above.
                            fbLoginManager.logInWithReadPermissions(this, listOf("email", "public_profile"))
                        },
                loginViewModel.getTwitchSignInObservable()
                        .subscribe {
                            // This stream never logs in; it only shows the not-supported dialog.
                            openAccountScreen()
                        },
                loginViewModel.getSignUpIntentObservable()
                        .subscribe {
                            val name = it.name
                            val email = it.email
                            val token = it.token
                            // As an expression, this when must cover every SignUpNetwork value, so
                            // a new network needs a branch here before the code compiles.
                            val intent = when (it.network) {
                                SignUpNetwork.GOOGLE -> SocialSignUpActivity.createGoogleIntent(this, name, email, token)
                                SignUpNetwork.FACEBOOK -> SocialSignUpActivity.createFacebookIntent(this, name, email, token)
                            }
                            // The request code from the event lets the view model match the social
                            // sign-up result.
                            startActivityForResult(intent, it.requestCode)
                        },
                loginViewModel.getSocialNetworkObservable()
                        .subscribe {
                            when (it) {
                                SignUpNetwork.GOOGLE -> showGoogleError()
                                SignUpNetwork.FACEBOOK -> showFacebookError()
                            }
                        },
                loginViewModel.getCanceledFromGoogleObservable()
                        .subscribe {
                            // After a cancel from Google, a new silent sign-in is tried.
                            refreshSession()
                        },
                loginViewModel.getProgressDialogStateObservable()
                        .subscribe {
                            // Any status other than LoadingStatus and IdleStatus leaves the dialog
                            // as it is.
                            when (it) {
                                is LoadingStatus -> showLoginDialog()
                                is IdleStatus -> removeLoginDialog()
                            }
                        },
                loginViewModel.getSocialMessageObservable()
                        .subscribe {
                            // Unreachable-server events show a long toast and do not navigate.
                            showUnreachableToast()
                        }
        )
    }

    /**
     * Reads the terms string with its annotation spans, then rebuilds it as plain text in a new
     * builder. Annotation offsets still fit because the text is the same, and each "link"
     * annotation whose value is known gets a link span plus a bold font span over its range.
     */
    private fun setupTermsLinks() {
        val paragraph = findViewById<TextView>(R.id.terms_of_use)
        paragraph.movementMethod = LinkMovementMethod.getInstance()
        val description = getText(R.string.terms_of_use_description) as SpannedString
        val annotations = description.getSpans(0, description.length, Annotation::class.java)

        // If the bold font cannot load, the method returns before setting text, so the paragraph
        // keeps its layout text.
        val boldTypeface = ResourcesCompat.getFont(this, R.font.rubik_bold) ?: return
        val spannableBuilder = SpannableStringBuilder(description.toString())
        for (annotation in annotations) {
            if (annotation.key == "link") {
                val start = description.getSpanStart(annotation)
                val end = description.getSpanEnd(annotation)
                // Unknown annotation values map to null and are skipped, leaving that range as
                // plain text.
                val url = when (annotation.value) {
                    "terms_of_use" -> "https://www.site.example/terms-of-use"
                    "privacy_policy" -> "https://www.site.example/privacy-policy"
                    else -> null
                }
                url?.let {
                    spannableBuilder.setSpan(LinkSpan(this, url, ContextCompat.getColor(this, R.color.text_link)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableBuilder.setSpan(MonospaceSpan(boldTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        paragraph.text = spannableBuilder
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        showGoogleError()
    }

    /**
     * Unregisters the Facebook callback and ends every onCreate subscription before disposing the
     * view model.
     */
    override fun onDestroy() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
        destroyDisposables.clear()
        loginViewModel.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // firstElement shows the GDPR dialog at most once per subscription. It is kept in
        // pauseDisposables, so it ends at each onPause and is made again on resume, where a
        // dialog still showing (e.g. after one of its links) is not shown twice.
        pauseDisposables.add(
                loginViewModel.getAskAboutGdprObservable()
                        .firstElement()
                        .filter { supportFragmentManager.findFragmentByTag("gdpr-dialog-fragment") == null }
                        .subscribe { showGdprDialog() }
        )
    }

    /**
     * Ends the opt-in subscription; onResume makes a new one.
     */
    override fun onPause() {
        super.onPause()
        pauseDisposables.clear()
    }

    private fun showFacebookError() {
        errorDialogHelper.showMessage(this, getString(R.string.facebook_error))
    }

    private fun showGoogleError() {
        errorDialogHelper.showMessage(this, getString(R.string.google_error))
    }

    /**
     * Default lazy (synchronized); it is first needed when the Google sign-in stream fires.
     */
    private val googleApiClient by lazy {
        googleAccountManager.client()
    }

    private fun showUnreachableToast() {
        Toast.makeText(this, getString(R.string.unable_to_reach_server), Toast.LENGTH_LONG).show()
    }

    /**
     * The lambda given to the dialog opens the navigator's sign-in intent.
     */
    private fun openAccountScreen() {
        twitchSignUpDialog.showTwitchNotSupported(this) {
            val intent = navigator.createSignInIntent()
            startActivity(intent)
        }
    }

    private fun refreshSession() {
        googleAccountManager.silentSignIn()
    }

    /**
     * Tagged with the class simple name, which removeLoginDialog uses to find it.
     */
    private fun showLoginDialog() {
        ProgressDialogFragment().show(supportFragmentManager, ProgressDialogFragment::class.java.simpleName)
    }

    /**
     * commitAllowingStateLoss lets the removal run even after the state is saved, when an
     * IdleStatus can still arrive; commit would throw IllegalStateException then.
     */
    private fun removeLoginDialog() {
        supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
                ?.let {
                    supportFragmentManager
                            .beginTransaction()
                            .remove(it)
                            .commitAllowingStateLoss()
                }
    }

    /**
     * The tag must match the one onResume checks, or the dialog could be shown twice.
     */
    private fun showGdprDialog() {
        // Either font may be null, and it is passed to the factory as it is.
        val titleTypeface = ResourcesCompat.getFont(this, R.font.rubik_regular)
        val messageTypeface = ResourcesCompat.getFont(this, R.font.rubik_medium)
        gdprDialogFactory.createDialog(titleTypeface, messageTypeface)
                .show(supportFragmentManager, "gdpr-dialog-fragment")
    }
}
