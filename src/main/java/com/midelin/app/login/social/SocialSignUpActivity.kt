/*
 * Completes a social sign-up after Google or Facebook sign-in by showing username, email and
 * age-confirmation inputs and wiring them to SignUpViewModel streams. A caller builds the launch
 * intent with a companion factory, and onCreate hands the extras to startSignUp before any stream
 * is bound. Every view event is pushed into a view-model subject, and every view-model stream
 * drives a view, dialog or toast. All subscriptions share one CompositeDisposable, which is
 * cleared in onDestroy. The screen ends with RESULT_OK on submit or retry and RESULT_CANCELED on
 * back or up.
 */
package com.midelin.app.login.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.analytics4.EventsProvider
import app.auth.signup.SignUpNetwork
import app.auth.signup.SignUpViewModel
import app.dialog.BlockedUserDialog
import app.dialog.SimpleMessageDialog
import app.extensions.textError
import app.status.IdleStatus
import app.status.LoadingStatus
import app.ui.EventTrackingActivity
import app.ui.LettersAndDigitsFilter
import app.ui.ProgressDialogFragment
import app.ui.common.MonospaceSpan
import com.cydanix.commons.extensions.EMPTY
import app.ui.extensions.getStringExtraOrFinish
import com.cydanix.commons.extensions.setVisible
import auth.validation.BlankEmail
import auth.validation.EmailError
import auth.validation.UsernameError
import auth.validation.ValidEmail
import com.midelin.app.R
import com.midelin.app.login.social.connect.SocialConnectActivity
import com.midelin.authorization.data.api.signup.SignUpBlockedResponse
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import com.jakewharton.rxbinding3.view.clicks

class SocialSignUpActivity : EventTrackingActivity() {

	/**
	 * The two factories put the same four extras and differ only in the SignUpNetwork name. The
	 * token is non-null while name and email may be null.
	 */
	companion object {

		private const val EXTRA_NETWORK = "network"
		private const val EXTRA_NAME = "name"
		private const val EXTRA_EMAIL = "email"
		private const val EXTRA_TOKEN = "token"

		fun createFacebookIntent(context: Context, name: String?, email: String?, accessToken: String): Intent {
			return Intent(context, SocialSignUpActivity::class.java)
				.putExtra(EXTRA_NETWORK, SignUpNetwork.FACEBOOK.name)
				.putExtra(EXTRA_NAME, name)
				.putExtra(EXTRA_EMAIL, email)
				.putExtra(EXTRA_TOKEN, accessToken)
		}

		fun createGoogleIntent(context: Context, name: String?, email: String?, idToken: String): Intent {
			return Intent(context, SocialSignUpActivity::class.java)
				.putExtra(EXTRA_NETWORK, SignUpNetwork.GOOGLE.name)
				.putExtra(EXTRA_NAME, name)
				.putExtra(EXTRA_EMAIL, email)
				.putExtra(EXTRA_TOKEN, idToken)
		}
	}

	/**
	 * Koin injects these lazily, so each is resolved on first access, which happens in onCreate or
	 * later.
	 */
	private val signUpController by inject<SignUpViewModel>()
	private val messageDialog by inject<SimpleMessageDialog>()
	private val blockDialogHelper by inject<BlockedUserDialog>()
	private val eventsProvider by inject<EventsProvider>()

	/**
	 * This holds both the onCreate subscriptions and the ones made when the options menu is bound.
	 */
	private val disposables = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_social_sign_up)

		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		toolbar.setNavigationIcon(R.drawable.ic_back_button)

		setupConnectLinkText()

		// A missing extra makes the cast of null to SignUpNetwork throw, and an unknown name makes
		// valueOf throw, so a launch intent from the factories is a precondition.
		val network = intent.getStringExtra(EXTRA_NETWORK)?.let { SignUpNetwork.valueOf(it) } as SignUpNetwork
		val name = intent.getStringExtra(EXTRA_NAME)
		val email = intent.getStringExtra(EXTRA_EMAIL)
		val token = this.getStringExtraOrFinish(intent, EXTRA_TOKEN)

		// This runs before the stream bindings below, so the view-model already has the extras
		// when the first values are emitted.
		signUpController.startSignUp(network = network, username = name, email = email, token = token)

		// User and Email
		val usernameInput = findViewById<EditText>(R.id.username)
		val usernameWrapper = findViewById<TextInputLayout>(R.id.username_layout)
		val emailAddress = findViewById<EditText>(R.id.email_address)
		val emailAddressWrapper = findViewById<TextInputLayout>(R.id.email_address_wrapper)
		val ageCheckbox = findViewById<CheckBox>(R.id.age)
		val connectButton = findViewById<View>(R.id.connect_account)

		// Assigning the array replaces any filters set in the layout, so only letters and digits
		// up to the resource length are accepted.
		val userNameLength = resources.getInteger(R.integer.login_input_max_length)
		val filters = arrayOf<InputFilter>(LettersAndDigitsFilter(), InputFilter.LengthFilter(userNameLength))
		usernameInput.filters = filters

		ageCheckbox.text = getString(R.string.confirm_age, "16")

		disposables.addAll(
			// Forward the keyboard's done action on the email field
			emailAddress.editorActions()
				.filter { it == EditorInfo.IME_ACTION_DONE }
				.subscribe(signUpController.observeRequestCode()::onNext),

			signUpController.observeEmailEmptyValid()
				.subscribe { emailAddressWrapper.setVisible(it) },
			signUpController.observeNetworkConnected()
				.subscribe { ageCheckbox.setVisible(it) },
			signUpController.observeUsernameChanged()
				.subscribe {
					// Replacing the text resets the cursor, so moving the selection to the end
					// keeps typing appended.
					usernameInput.setText(it, TextView.BufferType.EDITABLE)
					usernameInput.setSelection(usernameInput.text.length)
				},

			usernameInput.textChanges()
				.map { it.toString() }
				.subscribe(signUpController.observeEmailInput()::onNext),

			emailAddress.textChanges()
				.skipInitialValue()
				.map { it.toString() }
				.subscribe(signUpController.observeEmailOutput()::onNext),

			ageCheckbox.checkedChanges()
				.skipInitialValue()
				.subscribe(signUpController.observeEmailValid()::onNext),

			connectButton.clicks()
				.subscribe(signUpController.observeSignUpSuccess()::onNext),

			signUpController.observeUsernameResult()
				.subscribe { result ->
					when (result) {
						is UsernameError -> {
							// The error is shown only if the field still holds the username the
							// result was computed for. For example, a result for "bo" that arrives
							// after the user typed "bob" clears the error instead.
							val username = usernameInput.text.toString()
							if (username == result.username) usernameWrapper.error = result.error else usernameWrapper.error = String.EMPTY
						}
						else -> usernameWrapper.error = String.EMPTY
					}
				},

			signUpController.observeEmailResult()
				.skip(1)
				.map { result ->
					when (result) {
						is EmailError -> result.error
						is BlankEmail, ValidEmail -> String.EMPTY
					}
				}.subscribe(emailAddressWrapper.textError()),

			signUpController.observeSubmitClicks()
				.doOnNext {
					// doOnNext runs before the subscriber, so the analytics event is logged before
					// the activity finishes.
					when (network) {
						SignUpNetwork.GOOGLE -> eventsProvider.registrationEvents().gmailFandomAccountConnected()
						SignUpNetwork.FACEBOOK -> eventsProvider.registrationEvents().facebookFandomAccountConnected()
						else -> {}
					}
				}
				.subscribe {
					// Submit and retry both end the screen with RESULT_OK and an empty intent.
					setResult(Activity.RESULT_OK, Intent())
					finish()
				},

			signUpController.observeRetryClicks()
				.subscribe {
					setResult(Activity.RESULT_OK, Intent())
					finish()
				},

			signUpController.observeStandardErrorMessage()
				.subscribe({ showError(it) }),
			signUpController.observeNoConnectionMessage()
				.subscribe({ Toast.makeText(this, it, Toast.LENGTH_LONG).show() }),
			signUpController.observeBlockedResponse()
				.subscribe({ showBlockedDialog(it) }),
			signUpController.observeProgressDialog()
				.subscribe {
					// Loading shows the progress fragment and idle removes it by the same
					// class-name tag. Any other status is ignored.
					when (it) {
						is LoadingStatus -> showProgressDialog()
						is IdleStatus -> removeLoadingFragment()
						else -> {}
					}
				},
			signUpController.observeConnectIntent()
				.subscribe {
					val intent = SocialConnectActivity.createIntent(this, Network.valueOf(it.network.name), it.token)
					// The request code comes from the view-model, and onActivityResult sends it
					// back so the view-model can match the answer.
					startActivityForResult(intent, it.requestCode)
				})


		// A null bundle means first creation, so the "provide username" event is not logged again
		// after recreation such as rotation.
		if (savedInstanceState == null) {
			when (network) {
				SignUpNetwork.GOOGLE -> eventsProvider.registrationEvents().gmailProvideFandomUsername()
				SignUpNetwork.FACEBOOK -> eventsProvider.registrationEvents().facebookProvideFandomUsername()
				else -> {}
			}
		}
	}

	/**
	 * The lookup uses the tag that showProgressDialog sets. If no fragment is found, nothing
	 * happens.
	 */
	private fun removeLoadingFragment() {
		val fragment = supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
		if (fragment != null) {
			supportFragmentManager.beginTransaction().remove(fragment).commit()
		}
	}

	private fun bindSignInMenuButton(item: MenuItem) {
		val signInView = item.actionView
		signInView?.let {
			// If the action view lacks the button, nothing is bound and the menu item stays inert.
			val button = it.findViewById<TextView>(R.id.menu_sign_button) ?: return@let
			button.setText(com.midelin.app.R.string.sign_in)

			disposables.addAll(
				// Enable or disable the button
				signUpController.observeAgeValid().subscribe { button.isEnabled = it },
				// Bind clicks on sign in
				button.clicks().subscribe(signUpController.observeSignUpClicks()::onNext))
		}
	}

	private fun setupConnectLinkText() {
		val prefix = getString(com.midelin.app.R.string.already_have_account)
		val link = getString(com.midelin.app.R.string.connect_it)
		val display = "$prefix $link"
		val spannable = SpannableStringBuilder(display)
		// indexOf finds the first occurrence of the link text. For example, a 24-character prefix
		// puts the link at 25 because of the joining space, and the span runs from 25 to the end.
		val linkIndex = display.indexOf(link)
		val endIndex = display.length
		val boldFont = ResourcesCompat.getFont(this, com.midelin.app.R.font.rubik_bold)

		// If the font fails to load, no span is applied and the TextView keeps its layout text.
		if (boldFont != null) {
			spannable.setSpan(MonospaceSpan(boldFont), linkIndex, endIndex, 0)

			val connectLink = findViewById<TextView>(R.id.connect_account)
			connectLink.text = spannable
		}
	}

	private fun showBlockedDialog(response: SignUpBlockedResponse) {
		blockDialogHelper.showBlockedDialog(
			context = this,
			blockedBy = response.blockId,
			reason = response.reason,
			ends = response.expireDate?.time ?: 0L)
	}

	private fun showError(message: String) {
		messageDialog.showMessage(this, message)
	}

	private fun showProgressDialog() {
		ProgressDialogFragment().show(supportFragmentManager, ProgressDialogFragment::class.java.simpleName)
	}

	override fun onSupportNavigateUp(): Boolean {
		// The toolbar up arrow goes through onBackPressed, so it also cancels with
		// RESULT_CANCELED.
		onBackPressed()
		return true
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(com.midelin.app.R.menu.menu_sign_in, menu)
		val item = menu.findItem(R.id.menu_sign_in_button)
		bindSignInMenuButton(item)

		return super.onCreateOptionsMenu(menu)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only success or failure is forwarded, not the returned data intent.
		val result = SignUpViewModel.ActivityResult(requestCode, resultCode == Activity.RESULT_OK)
		signUpController.observeActivityResult().onNext(result)
	}

	override fun onBackPressed() {
		// super is not called. The result is set explicitly and the activity finishes.
		setResult(Activity.RESULT_CANCELED, Intent())
		finish()
	}

	override fun onPause() {
		super.onPause()
		// Removing the progress fragment on pause means a spinner shown before pausing is gone
		// when the screen returns.
		removeLoadingFragment()
	}

	override fun onDestroy() {
		// Clearing the disposables before super stops the view callbacks, and clearDisposables
		// asks the view-model to drop its own subscriptions.
		disposables.clear()
		signUpController.clearDisposables()
		super.onDestroy()
	}
}
