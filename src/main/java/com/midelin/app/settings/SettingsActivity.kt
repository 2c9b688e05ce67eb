/*
 * Shows the settings list and carries out the navigation and dialogs that SettingsPresenter
 * requests through the SettingsView methods. onCreate binds the layout, attaches this activity to
 * the presenter, and routes each emitted item list through SettingsAdapterBinder into the adapter.
 * Rx subscriptions collect in one CompositeDisposable, which onDestroy clears before detaching the
 * presenter. A dev options change sets restartPending, and onDestroy then kills the process after
 * normal teardown.
 */
package com.midelin.app.settings

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PermissionUtils
import app.extensions3.safelyCollectFlow
import app.list.CategoryListAdapter
import app.list.attachToActivity
import app.notification4.NotificationPermissionViewModel
import app.ui.extensions.addTo
import app.ui.extensions.clearTop
import app.ui.extensions.newTask
import app.ui.extensions.startActivitiesNoAnim
import appsupport.BaseActivity
import appsupport.IntentFactory
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.settings.notifications.DoNotDisturbActivity
import settings.RestartDialog
import settings.SettingsPresenter
import settings.SettingsView
import settings.SignOutDialog
import settings.ThemeChooser
import settings.TrackingConfirmDialog
import com.jakewharton.rxbinding3.view.clicks
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity(), SettingsView {
    /**
     * Set only when dev options change, and read in onDestroy to decide whether the process is
     * killed.
     */
    private var restartPending: Boolean = false

    /**
     * Each collaborator below is fetched from the activity's scope on first access, not at
     * construction.
     */
    private val settingsAdapter: CategoryListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(CategoryListAdapter::class, null, null)
    }

    private val settingsPresenter: SettingsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(SettingsPresenter::class, null, null)
    }

    private val signOutDialog: SignOutDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(SignOutDialog::class, null, null)
    }

    private val navigator: IntentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(IntentFactory::class, null, null)
    }

    private val restartDialog: RestartDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(RestartDialog::class, null, null)
    }

    private val themeChooser: ThemeChooser by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(ThemeChooser::class, null, null)
    }

    private val trackingConfirmDialog: TrackingConfirmDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(TrackingConfirmDialog::class, null, null)
    }

    private val viewModel: NotificationPermissionViewModel by viewModel()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity is started; the permission result is ignored.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    private fun observeNotificationPermission() {
        viewModel.enteredSettingsScreen()
        // Every emission of the prompt state triggers the system request, and POST_NOTIFICATIONS
        // is a runtime permission only from Android 13, so older releases skip it.
        safelyCollectFlow(viewModel.settingsPromptState) {
            if (PermissionUtils.isAndroid13OrLater()) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    private fun killAppIfRestartPending() {
        if (restartPending) {
            Process.killProcess(Process.myPid())
        }
    }

    override fun confirmTrackingChange(checkedSetter: ((Boolean) -> Unit)?) {
        // Tracking is enabled and the switch set on only after the user confirms; when
        // checkedSetter is null, only tracking is enabled.
        trackingConfirmDialog.showTrackingConfirmDialog(
            this
        ) {
            settingsPresenter.enableTracking()
            checkedSetter?.invoke(true)
        }
    }

    override fun openFeedback() {
        startActivity(navigator.createFeedbackEmailIntent())
    }

    override fun openPrivacyPolicy() {
        startActivity(navigator.createPrivacyPolicyIntent())
    }

    override fun openDoNotSellInfo() {
        startActivity(navigator.createDoNotSellIntent())
    }

    override fun openTermsOfUse() {
        startActivity(navigator.createTermsIntent())
    }

    override fun showDoNotDisturb() {
        startActivity(Intent(this, DoNotDisturbActivity::class.java))
    }

    override fun showChangePassword(langCode: String) {
        startActivity(navigator.createForgotPasswordIntent(langCode))
    }

    fun openLogin() {
        val intent = Intent(this, LoginLandingActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK drops every activity in the task, so Back cannot
        // return to settings after signing out.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun confirmSignOut() {
        signOutDialog.showSignOutDialog(
            this
        ) {
            // Login opens only when the presenter emits a sign-out event after confirmation, and
            // the subscription is cleared with the others in onDestroy.
            settingsPresenter.signOutEvents
                .subscribe { _ -> openLogin() }
                .addTo(disposables)
        }
    }

    override fun notifyDevOptionsChanged() {
        // Waits for the presenter's sign-out event, then marks a restart and finishes every
        // activity in the task so that onDestroy ends the process.
        settingsPresenter.signOutEvents.subscribe { _ ->
            restartPending = true
            finishAffinity()
        }.addTo(disposables)
    }

    override fun showTrackingDisabledMessage() {
        restartDialog.show(this)
    }

    override fun showThemeChooser() {
        themeChooser.showThemePicker(this) { settingsPresenter.setTheme(it) }
    }

    // Reopens the home screen with the settings screen on top of it.
    fun relaunchSettings() {
        val nextIntent = Intent(this, HomeActivity::class.java)
        nextIntent.clearTop().newTask()
        this.startActivitiesNoAnim(arrayOf(nextIntent, Intent(this, SettingsActivity::class.java)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val version = findViewById<TextView>(R.id.version_info)
        version.setText("v2.31.1")
        val backButton: View = findViewById(R.id.back_button)
        val settingsList = findViewById<RecyclerView>(R.id.settings_list)
        settingsList.setLayoutManager(LinearLayoutManager(this))
        settingsList.setAdapter(settingsAdapter)
        attachToActivity(settingsList)
        // Attached before the item stream is subscribed, and matched by detachView in onDestroy.
        settingsPresenter.attachView(this)
        backButton.clicks().subscribe { onBackPressed() }
            .addTo(disposables)
        val items = settingsPresenter.items
        val binder = SettingsAdapterBinder(settingsAdapter)
        // Each emitted list replaces the adapter's items through the binder.
        items.subscribe { binder.invoke(it) }
            .addTo(disposables)
        observeNotificationPermission()
    }

    override fun onDestroy() {
        disposables.clear()
        settingsPresenter.detachView()
        super.onDestroy()
        // Runs last, so the disposables are cleared and the presenter is detached before the
        // process is killed.
        killAppIfRestartPending()
    }
}
