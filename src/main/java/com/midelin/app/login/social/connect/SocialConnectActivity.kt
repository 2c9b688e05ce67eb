/*
 * Collects a username and password to link an existing account to a social network sign-in, whose
 * network and token arrive as Intent extras. Text edits, the keyboard Done action, the toolbar
 * Done button and forgot-password clicks are pushed into the injected presenter's observers. The
 * presenter's streams are rendered as a progress dialog, error dialogs, no-connection toasts, a
 * forgot-password screen and, on success, a RESULT_OK finish. Back or Up finishes with
 * RESULT_CANCELED instead. Every subscription sits in one CompositeDisposable that onDestroy
 * clears before clearing the presenter.
 */
package com.midelin.app.login.social.connect

import app.analytics4.EventsProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import appsupport.IntentFactory
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import com.midelin.app.login.social.Network
import app.dialog.SimpleMessageDialog
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import app.ui.extensions.getStringExtraOrFinish
import org.koin.android.ext.android.inject
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ShowProgress
import app.ui.EventTrackingActivity
import app.ui.ProgressDialogFragment

/**
 * An activity to link an account with a third-party network.
 */
class SocialConnectActivity : EventTrackingActivity() {
    /**
     * Koin's inject() is lazy, so each dependency is resolved on first access, which happens in
     * onCreate.
     */
    private val viewModel: SocialConnectPresenter by inject()
    private val messageDialog: SimpleMessageDialog by inject()
    private val intentRouter: IntentFactory by inject()
    private val eventsProvider: EventsProvider by inject()

    /**
     * Holds the subscriptions from both onCreate and bindSignInButton so one clear call drops them
     * all.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        setupPlaceholder()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_back_button)

        val headline = findViewById<TextView>(R.id.headline)
        headline.setText(R.string.connect_a_fandom_account)

        val usernameField = findViewById<EditText>(R.id.username)
        val passwordField = findViewById<EditText>(R.id.password)
        val forgotPasswordButton = findViewById<TextView>(R.id.forgot_password_button)

        // Requires the extra set by createIntent; if it is missing, the non-null cast throws.
        val network = intent.getSerializableExtra(EXTRA_NETWORK) as Network
        val token = getStringExtraOrFinish(intent, TOKEN)

        // init runs before any subscription because RxBinding's textChanges emits the current text
        // as soon as it is subscribed, so the presenter must already know the network and token.
        viewModel.init(network, token)

        disposables.addAll(
            usernameField.textChanges().map { it.toString() }.subscribe(viewModel.usernameObserver()::onNext),
            passwordField.textChanges().map { it.toString() }.subscribe(viewModel.passwordObserver()::onNext),
            passwordField.editorActions().filter { it == EditorInfo.IME_ACTION_DONE }.subscribe(viewModel.doneActionObserver()::onNext),
            forgotPasswordButton.clicks().subscribe(viewModel.forgotPasswordClickObserver()::onNext),
            viewModel.progressStateObservable().subscribe {
                when (it) {
                    is ShowProgress -> showDialog()
                    is HideProgress -> dismissDialog()
                }
            },
            viewModel.errorObservable().subscribe { showError(it) },
            viewModel.noConnectionObservable().subscribe { Toast.makeText(this, it, Toast.LENGTH_LONG).show() },
            viewModel.loginSuccessObservable().doOnNext {
                // Success analytics exist only for GOOGLE and FACEBOOK; any other network still
                // finishes with RESULT_OK.
                when (network) {
                    Network.GOOGLE -> eventsProvider.registrationEvents().gmailConnected()
                    Network.FACEBOOK -> eventsProvider.registrationEvents().facebookConnected()
                    else -> Unit // Do nothing.
                }
            }.subscribe {
                setResult(RESULT_OK)
                finish()
            },
            viewModel.showForgotPasswordObservable().subscribe { startActivity(intentRouter.createForgotPasswordIntent(it)) }
        )

        // A null bundle means a fresh start, so the entry event is not logged again when the
        // activity is recreated, for example after rotation.
        if (savedInstanceState == null) {
            when (network) {
                Network.FACEBOOK -> eventsProvider.registrationEvents().facebookConnectFandomAccount()
                Network.GOOGLE -> eventsProvider.registrationEvents().gmailConnectFandomAccount()
                else -> Unit // Do nothing.
            }
        }
    }

    /**
     * Subscriptions are dropped before the presenter is cleared and before super, so no stream
     * callback reaches the activity while it is being torn down.
     */
    override fun onDestroy() {
        disposables.clear()
        viewModel.clear()
        super.onDestroy()
    }

    /**
     * The Done button lives in the menu item's action view, so it can only be bound once the menu
     * is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in, menu)
        bindSignInButton(menu.findItem(R.id.menu_sign_in_button))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Both the hardware back button and toolbar Up (via onSupportNavigateUp) end here, so the
     * caller always gets RESULT_CANCELED unless login succeeded.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun bindSignInButton(item: MenuItem) {
        // If the item has no action view or lacks this TextView, nothing is bound; the keyboard
        // Done action still reaches the presenter.
        val signInButton = item.actionView?.findViewById<TextView>(R.id.menu_sign_button) ?: return
        signInButton.setText(R.string.done)
        disposables.addAll(
            viewModel.buttonStateObservable().subscribe { signInButton.isEnabled = it },
            viewModel.buttonStateObservable().subscribe { signInButton.isEnabled = it },
            signInButton.clicks().subscribe(viewModel.doneClickObserver()::onNext)
        )
    }

    private fun setupPlaceholder() {
        // Intentionally empty.
    }

    private fun showError(message: String) {
        messageDialog.showMessage(this, message)
    }

    private fun showDialog() {
        // Tagged with the class's simple name so dismissDialog can find this fragment again.
        ProgressDialogFragment().show(supportFragmentManager, ProgressDialogFragment::class.java.simpleName)
    }

    private fun dismissDialog() {
        // Does nothing when no progress dialog is attached, so a HideProgress event or onPause
        // without an earlier ShowProgress is harmless.
        supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    companion object {
        private const val EXTRA_NETWORK = "network"
        private const val TOKEN = "token"

        /**
         * The extra keys are private, so this is the way to build an Intent whose extras match
         * what onCreate reads.
         */
        fun createIntent(context: Context, network: Network, token: String): Intent {
            return Intent(context, SocialConnectActivity::class.java)
                .putExtra(EXTRA_NETWORK, network)
                .putExtra(TOKEN, token)
        }
    }
}
