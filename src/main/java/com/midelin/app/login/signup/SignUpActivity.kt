/*
 * Runs the multi-step sign-up screen by wiring its widgets to the injected SignUpViewModel with Rx
 * subscriptions. User input (text, the checkbox, editor actions, clicks and back presses) is
 * pushed into view-model subjects. View-model streams in turn drive the shown field, heading, step
 * indicator, menu label, error texts, dialogs, progress, analytics and closing. The current field
 * type is the shared state: each fieldTypeSubject value picks the animator child, the indicator
 * circle, the heading and the menu label together. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes along with the view model.
 */
package com.midelin.app.login.signup

import android.os.Bundle
import android.text.InputFilter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import app.analytics4.EventsProvider
import app.dialog.BlockedUserDialog
import app.dialog.SimpleMessageDialog
import app.extensions.textError
import app.status.IdleStatus
import app.status.LoadingStatus
import app.ui.EventTrackingActivity
import app.ui.LettersAndDigitsFilter
import app.ui.ProgressDialogFragment
import app.signup.SignUpViewModel
import com.midelin.app.R
import com.midelin.authorization.data.signup.FieldType
import com.midelin.authorization.data.signup.SignUpBlocked
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class SignUpActivity : EventTrackingActivity() {
    private val viewModel: SignUpViewModel by inject()
    private val messageDialog : SimpleMessageDialog by inject()
    private val blockedDialog : BlockedUserDialog by inject()
    private val eventsProvider: EventsProvider by inject()
    /**
     * Holds every subscription made in onCreate and bindMenuLabel, so that onDestroy can release
     * them all in one call.
     */
    private val disposables = CompositeDisposable()
    
    /**
     * Gives each field's step index, used both as the ViewAnimator child and as the indicator
     * circle. Its size of 4 sets the circle count, and PASSWORD, for example, shows child 2 and
     * the third circle.
     */
    private val fieldPositions = mapOf(
            FieldType.EMAIL to 0,
            FieldType.USERNAME to 1,
            FieldType.PASSWORD to 2,
            FieldType.AGE to 3
    )

    private fun showBlockedDialog(blocked: SignUpBlocked) {
        blockedDialog.showBlockedDialog(
                this,
                blocked.blockedBy,
                blocked.reason,
                blocked.expirationTime)
    }

    private fun showMessage(message: String) {
        messageDialog.showMessage(this, message)
    }

    /**
     * Finds the progress dialog by the same class-name tag that showProgressDialog uses and
     * removes it. Does nothing when no such fragment exists.
     */
    private fun hideProgressDialog() {
        (supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName))?.let {
            supportFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
        }
    }

    private fun showProgressDialog() {
        ProgressDialogFragment()
                .show(supportFragmentManager, ProgressDialogFragment::class.java.simpleName)
    }
    
    /**
     * The two field-type streams use complementary predicates, so each emission writes exactly one
     * label: Done on the age step and Next otherwise. The enabled state follows ageConfirmed on
     * every step, and clicks go to resetSubject.
     */
    private fun bindMenuLabel() {
        val menuTextView = findViewById<TextView>(R.id.menu_sign_button)
        disposables.addAll(
                viewModel.fieldTypeSubject
                        .filter(AgeFieldPredicate)
                        .map { getString(R.string.done) }
                        .subscribe(MenuLabelTextSetter(menuTextView)),
                viewModel.fieldTypeSubject
                        .filter(NotAgeFieldPredicate)
                        .map { getString(R.string.next) }
                        .subscribe(NextLabelTextSetter(menuTextView)),
                viewModel.ageConfirmed
                        .subscribe(TextViewEnabledSetter(menuTextView)),
                menuTextView.clicks()
                        .subscribe(UnitEventForwarder(viewModel.resetSubject))
        )
    }
    
    /**
     * Does not call super, so a system back press never closes the activity directly. It emits on
     * submitClicks, the same subject the on-screen back button feeds, and closing is left to the
     * view model's streams.
     */
    override fun onBackPressed() {
        viewModel.submitClicks.onNext(Unit) 
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        val backButton : ImageView = findViewById(R.id.back_button)
        val circleIndicator : CircleIndicator = findViewById(R.id.circle_indicator)
        val emailEditText : TextView = findViewById(R.id.email)
        val usernameEditText : TextView = findViewById(R.id.username)
        val passwordEditText : TextView = findViewById(R.id.password)
        val usernameInputLayout : TextInputLayout = findViewById(R.id.username_layout)
        val passwordInputLayout : TextInputLayout = findViewById(R.id.password_layout)
        val emailInputLayout : TextInputLayout = findViewById(R.id.email_layout)
        val headingTextSwithcer : TextSwitcher = findViewById(R.id.text_switcher)
        val fieldAnimator : ViewAnimator = findViewById(R.id.view_animator)
        val ageCheckBox : CheckBox = findViewById(R.id.age)
        
        circleIndicator.circleCount = fieldPositions.size
        // Username input keeps only what LettersAndDigitsFilter allows and is capped at the
        // login_input_max_length resource value.
        usernameEditText.filters = arrayOf(
                LettersAndDigitsFilter(),
                InputFilter.LengthFilter(resources.getInteger(R.integer.login_input_max_length))
        )
        // textChanges and checkedChanges emit the current value on subscribe, so the view model
        // gets initial email, username, password and age values before any typing. Only the
        // username stream drops consecutive repeats. Next and Done editor actions from all three
        // text fields merge into submitSubject, carrying their action id. The age checkbox label
        // is rewritten only when the minimum age changes.
        disposables.addAll(
                emailEditText.textChanges()
                        .map(EmailTextMapper)
                        .subscribe(EmailTextForwarder(viewModel.emailSubject)),
                usernameEditText.textChanges()
                        .map(UsernameTextMapper)
                        .distinctUntilChanged()
                        .subscribe(UsernameTextForwarder(viewModel.usernameSubject)),
                passwordEditText.textChanges()
                        .map(PasswordTextMapper)
                        .subscribe(PasswordTextForwarder(viewModel.passwordSubject)),
                ageCheckBox.checkedChanges()
                        .subscribe(AgeValueForwarder(viewModel.ageSubject)),
                Observable.merge(
                        emailEditText.editorActions(),
                        usernameEditText.editorActions(),
                        passwordEditText.editorActions())
                        .filter(SubmitStepPredicate)
                        .subscribe(StepForwarder(viewModel.submitSubject)),
                viewModel.fieldTypeSubject
                        .map(FieldHintResolver)
                        .map { getString(it) }
                        .subscribe(TextSwitcherTextSetter(headingTextSwithcer)),
                viewModel.fieldTypeSubject
                        .subscribe {
                            // Field types missing from fieldPositions are skipped. Otherwise the
                            // index moves the animator and the indicator together; USERNAME, for
                            // example, selects child 1 and the second circle.
                            fieldPositions[it]?.run {
                                fieldAnimator.displayedChild = this
                                circleIndicator.currentCircle = this
                            }
                        },
                viewModel.closeSubject
                        .subscribe { finish() },
                viewModel.usernameResultSubject
                        .subscribe(FieldErrorHandler(usernameEditText, usernameInputLayout)),
                viewModel.passwordResultSubject
                        .map(PasswordResultMapper)
                        .subscribe(passwordInputLayout.textError()),
                viewModel.emailResultSubject
                        .map(EmailResultMapper)
                        .subscribe(emailInputLayout.textError()),
                viewModel.submitEnabled
                        .doOnNext { eventsProvider.registrationEvents().signUpCompleted() }
                        .subscribe {
                            // Runs after doOnNext has logged signUpCompleted, so the analytics
                            // event is recorded before the activity returns RESULT_OK and
                            // finishes. The closeSubject handler, by contrast, finishes without
                            // setting a result.
                            setResult(RESULT_OK)
                            finish()
                        },
                viewModel.messageSubject
                        .subscribe(::showMessage),
                viewModel.noConnectionErrors
                        .subscribe {
                            // Connection failures appear as a long toast showing the error's
                            // message rather than as a dialog.
                            Toast.makeText(this, it.errorMessage, Toast.LENGTH_LONG).show()
                        },
                viewModel.errorSubject
                        .subscribe { 
                            // IdleStatus hides and LoadingStatus shows the progress dialog; any
                            // other status leaves it unchanged.
                            when {
                                it is IdleStatus -> hideProgressDialog()
                                it is LoadingStatus -> showProgressDialog()
                            }
                        },
                viewModel.blockedSubject
                        .subscribe(::showBlockedDialog),
                viewModel.focusedField
                        .subscribe {
                            // Records one registration analytics event for each field type that
                            // gains focus.
                            when (it) {
                                FieldType.EMAIL -> eventsProvider.registrationEvents().emailEntered()
                                FieldType.USERNAME -> eventsProvider.registrationEvents().usernameEntered()
                                FieldType.PASSWORD -> eventsProvider.registrationEvents().passwordEntered()
                                FieldType.AGE -> eventsProvider.registrationEvents().ageEntered()
                            }
                        },
                backButton.clicks()
                        .subscribe(BackPressForwarder(viewModel.submitClicks)),
                viewModel.minAgeSubject
                        .distinctUntilChanged()
                        .subscribe(AgeCheckBoxTextSetter(ageCheckBox, this))
        )
        bindMenuLabel()
        
        // The animations are set after the bindings, so any text or child applied synchronously
        // during subscription appears without them. Later switches slide in from the right and
        // fade out.
        headingTextSwithcer.setInAnimation(this, R.anim.slide_in_right)
        headingTextSwithcer.setOutAnimation(this, R.anim.fade_out)
        fieldAnimator.setInAnimation(this, R.anim.slide_in_right)
        fieldAnimator.setOutAnimation(this, R.anim.fade_out)
    }
    
    /**
     * Subscriptions are disposed before the view model, so anything the view model emits while
     * disposing no longer reaches this activity's views.
     */
    override fun onDestroy() {
        disposables.dispose()
        viewModel.dispose()
        super.onDestroy()
    }

    /**
     * Removes the progress dialog whenever the screen leaves the foreground; a later LoadingStatus
     * shows it again.
     */
    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }
   
}
