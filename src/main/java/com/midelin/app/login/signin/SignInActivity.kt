/*
 * Sign-in screen that feeds the username and password fields, the keyboard Done key, a toolbar
 * menu button and a forgot-password link into input subjects on an injected LoginViewModel, and
 * reacts to its output streams. A started event shows a progress dialog. A result-state event
 * hides it and shows the SignInFailure as a dialog, a password-reset dialog or a toast. A success
 * event logs an analytics event, sets RESULT_OK and finishes. Subscriptions from onCreate and
 * bindMenuButton share one CompositeDisposable, cleared in onDestroy before the view model is
 * disposed.
 */
package com.midelin.app.login.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.analytics4.EventsProvider
import app.di23.LoginViewModel
import app.di23.PasswordResetDialog
import app.dialog.SimpleMessageDialog
import app.ui.EventTrackingActivity
import app.ui.ProgressDialogFragment
import com.midelin.app.login.UsernameFilter
import appsupport.IntentFactory
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import signin.errors.AccessDeniedError
import signin.errors.DialogFailure
import signin.errors.SignInFailure
import signin.errors.ToastFailure

class SignInActivity : EventTrackingActivity() {

    /**
     * Collects subscriptions from both onCreate and bindMenuButton so onDestroy can drop them with
     * one call.
     */
    private val disposables = CompositeDisposable()

    private val loginViewModel: LoginViewModel by inject()
    private val simpleMessageDialog: SimpleMessageDialog by inject()
    private val passwordResetDialog: PasswordResetDialog by inject()
    private val eventsProvider: EventsProvider by inject()

    private val intentFactory: IntentFactory by inject()

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Finds the dialog by the same tag showProgressDialog uses; if none is found, nothing happens.
     */
    private fun hideProgressDialog() {
        supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * The class simple name is the tag, so hideProgressDialog can locate this instance later.
     */
    private fun showProgressDialog() {
        ProgressDialogFragment().show(
            supportFragmentManager,
            ProgressDialogFragment::class.java.simpleName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            setNavigationIcon(R.drawable.ic_back_button)
        }

        val usernameField = findViewById<TextView>(R.id.username)
        val passwordField = findViewById<TextView>(R.id.password)
        val forgotPasswordButton = findViewById<TextView>(R.id.forgot_password_button)

        // Assigning a new array replaces any filters set in the layout, leaving UsernameFilter as
        // the only one.
        usernameField.filters = arrayOf(UsernameFilter())

        // In the Done-key chain, take(1) reads the current form validity once per key press, so
        // Done on an invalid form emits nothing, and map turns the Boolean into Unit for the
        // login-click subject.
        disposables.addAll(
            usernameField.textChanges().map(CharSequence::toString)
                .subscribe(loginViewModel.getUsernameInput()::onNext),

            passwordField.textChanges().map(CharSequence::toString)
                .subscribe(loginViewModel.getPasswordInput()::onNext),

            //let enter key on password field trigger login intent
            passwordField.editorActions()
                .filter { it == EditorInfo.IME_ACTION_DONE }
                .flatMap { loginViewModel.getFormValid().take(1) }
                .filter { isButtonEnabled -> isButtonEnabled }
                .map { }
                .subscribe(loginViewModel.getLoginClicks()::onNext),

            forgotPasswordButton.clicks().subscribe(loginViewModel.getForgotPasswordClicks()::onNext),

            loginViewModel.getSignInSuccess()
                .doOnNext {
                    eventsProvider.registrationEvents().signInCompleted()
                }
                .subscribe {
                    setResult(Activity.RESULT_OK)
                    finish()
                },

            loginViewModel.getSignInResultState().subscribe {
                hideProgressDialog()
                handleSignInResult(it)
            },

            loginViewModel.getSignInStartedEvents().subscribe {
                // Any dialog found by tag is removed before a new one is shown, so a repeated
                // start event does not add a second tagged dialog.
                hideProgressDialog()
                showProgressDialog()
            },

            loginViewModel.getForgotPasswordLanguage().subscribe {
                startActivity(intentFactory.createForgotPasswordIntent(it))
            }
        )
    }

    private fun bindMenuButton(menuItem: MenuItem) {
        // If the item has no action view, or the view lacks the button, the method returns and the
        // menu gets no bindings.
        val menuButton = menuItem.actionView?.findViewById<TextView>(R.id.menu_sign_button)
        menuButton ?: return

        menuButton.setText(R.string.sign_in)

        // Every validity emission updates the enabled state, and clicks go to the same login
        // subject as the Done key.
        disposables.addAll(
            loginViewModel.getFormValid().subscribe { menuButton.isEnabled = it },

            menuButton.clicks().subscribe(loginViewModel.getLoginClicks()::onNext)
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in, menu)

        val menuItem = menu.findItem(R.id.menu_sign_in_button)

        bindMenuButton(menuItem)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Clearing disposes every subscription while keeping the container reusable; the view
        // model is then disposed too.
        disposables.clear()
        loginViewModel.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing removes the progress dialog even if sign-in is still running; a later result's
        // hide call then finds nothing.
        hideProgressDialog()
    }

    companion object {
        /**
         * Callers launching this for a result get RESULT_OK only through the success subscription.
         */
        fun newIntent(context: Context) = Intent(context, SignInActivity::class.java)
    }

    private fun handleSignInResult(result: SignInFailure) {
        // The when has no else branch, so a SignInFailure of any other subtype shows nothing.
        when (result) {
            is DialogFailure -> simpleMessageDialog.showMessage(this, result.message)
            is AccessDeniedError -> passwordResetDialog.show(this)
            is ToastFailure -> Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
        }
    }
}
