/*
 * Decides where an incoming deep link should go, but only after a force-update check. onCreate
 * subscribes to the update checker, and only an Ignore result calls continueFlow. continueFlow
 * sends links on one fixed host straight to a web view, sends logged-out users to the splash
 * screen, and otherwise asks DeeplinkIntentResolver for a target. The resolver's result picks one
 * of four routes: the resolved screen, a curated web view, an external handler, or the error view
 * with a retry. Every Rx subscription is added to one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.midelin.app.deeplink

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.app.webview.CuratedWebViewActivity
import app.deeplink3.DeeplinkIntentResolver
import app.deeplink3.DeeplinkIntentResult
import app.ui.extensions.EMPTY
import app.ui.extensions.addTo
import app.ui.extensions.canResolveIntent
import app.ui.extensions.clearTop
import app.ui.extensions.newTask
import app.ui.extensions.startActivitiesNoAnim
import app.ui.extensions.startActivityNoAnim
import app.update2.ForceUpdate
import app.update2.ForceUpdateChecker
import appsupport.IntentFactory
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.cydanix.commons.extensions.throttledClicks
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.user.UserStateAdapter

class DeepLinkActivity : AppCompatActivity() {

    private val userStateAdapter: UserStateAdapter by inject()
    private val schedulers: SchedulerProvider by inject()
    private val deeplinkIntentResolver: DeeplinkIntentResolver by inject()
    private val forceUpdateChecker: ForceUpdateChecker by inject()
    private val intentFactory: IntentFactory by inject()

    private val viewAnimator: ViewAnimator by bindView(R.id.view_animator)
    private val noNetworkView: View by bindView(R.id.no_connection)

    /**
     * Holds the update, retry-click and resolver subscriptions, so a late result cannot start
     * activities after onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)

        // The result is observed on the main thread because every branch starts an activity or
        // shows a dialog.
        val updateDisposable = forceUpdateChecker
            .check(this)
            .observeOn(schedulers.main())
            .subscribe {
                when (it) {
                    is ForceUpdate.Required -> {
                        // The outcome returns through onActivityResult with
                        // FORCE_UPDATE_REQUEST_CODE.
                        forceUpdateChecker.startUpdate(
                            it.appUpdateInfo,
                            this,
                            FORCE_UPDATE_REQUEST_CODE
                        )
                    }
                    is ForceUpdate.NoUpdate -> {
                        // This branch does not call continueFlow, so link handling stops with the
                        // dialog showing.
                        forceUpdateChecker.showForceUpdateDialog(this)
                    }
                    is ForceUpdate.Ignore -> {
                        continueFlow() // Continue deeplink handling
                    }
                }
            }
        updateDisposable.addTo(disposable)

    }

    private fun continueFlow() {
        // The dataString null check is what makes the `!!` below hold.
        if (
            isLinkHost(intent.data?.host, "url9129.example") &&
            intent.dataString != null
        ) {
            startActivityNoAnim(intentFactory.createWebViewIntent(intent.dataString!!))
            return
        }

        if (!userStateAdapter.isUserLoggedIn()) {
            startActivity(
                Intent(this, SplashActivity::class.java).newTask().clearTop()
            )
            return
        }

        loadIntentData()

        // Clicks are throttled to 500 ms so quick taps do not start several resolver calls at
        // once. Each click resets the animator to child 0 inside loadIntentData.
        val retryClickDisposable = noNetworkView
            .throttledClicks(500L)
            .subscribe {
                loadIntentData()
            }

        retryClickDisposable.addTo(disposable)
    }

    private fun loadIntentData() {
        // Child 0 is shown while the link resolves, and showErrorView switches to child 1.
        viewAnimator.displayedChild = 0

        // Resolution runs on the io scheduler. A missing dataString becomes an empty string, and
        // absent extras arrive as null or false.
        val intentDisposable = deeplinkIntentResolver
            .getIntent(
                this,
                intent.dataString.orEmpty(),
                intent.getStringExtra(KEY_DEEPLINK_DATA),
                intent.getBooleanExtra(KEY_IS_FROM_PUSH, false),
                intent.getStringExtra(KEY_SOURCE),
                intent.getStringExtra(KEY_PUSH_REQUEST_ID)
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe {
                when (it) {
                    is DeeplinkIntentResult.Success -> routeToIntent(it.intent)
                    is DeeplinkIntentResult.Fail ->
                        startActivityNoAnim(createWebViewIntent(it.url))
                    is DeeplinkIntentResult.NotRecognized -> openExternalApp(it.url)
                    is DeeplinkIntentResult.NoConnection -> showErrorView()
                }
            }

        intentDisposable.addTo(disposable)
    }

    private fun routeToIntent(deeplinkIntent: Intent) {
        // KEY_IS_INTERNAL is set only by buildIntent. Internal launches start the target without
        // Home beneath it. This activity finishes only if the package manager can resolve the
        // target; otherwise it stays open.
        intent.extras?.let {
            if (it.getBoolean(KEY_IS_INTERNAL, false)) {
                startActivityNoAnim(deeplinkIntent)
                if (packageManager.canResolveIntent(deeplinkIntent)) {
                    finish()
                }
                return
            }
        }

        val intentToHome = Intent(this, HomeActivity::class.java).newTask().clearTop()

        // A target with no component gives an empty string, which never equals the Home class, so
        // the two-activity branch is taken.
        val intentToOpenClass = deeplinkIntent.component?.className ?: String.EMPTY
        val intentHomeClass = checkNotNull(intentToHome.component?.className) {
            "Home intent component can not be null"
        }

        // If the target is Home itself, it starts alone with new-task and clear-top. Any other
        // target gets Home placed beneath it, so the stack becomes Home then target and Back
        // returns to Home.
        if (intentHomeClass == intentToOpenClass) {
            startActivityNoAnim(deeplinkIntent.newTask().clearTop())
        } else {
            startActivitiesNoAnim(arrayOf(intentToHome, deeplinkIntent))
        }
    }

    private fun showErrorView() {
        viewAnimator.displayedChild = 1
    }

    /**
     * The host is lowercased but the domain is not, so callers must pass the domain in lowercase.
     * With domain "a.com", "M.A.com" matches through the ".a.com" suffix, "xa.com" does not, and a
     * null host returns false.
     */
    private fun isLinkHost(host: String?, domain: String): Boolean {
        val normalizedHost = host?.lowercase() ?: return false
        return normalizedHost == domain || normalizedHost.endsWith(".$domain")
    }

    private fun openExternalApp(url: String) {

        val browserIntent = intentFactory.createBrowserIntent(url)

        // MATCH_ALL lists every handler of the browser intent, including this app's own
        // activities.
        val resInfo = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL)

        // Prefer any handler outside this app
        val externalResInfo = resInfo.firstOrNull { it.activityInfo.packageName != applicationContext.packageName }

        // Setting the class name pins the chosen outside handler, so the link cannot come back to
        // this app. If no such handler exists, the curated web view opens and this activity is not
        // finished.
        if (externalResInfo != null) {
            browserIntent.setClassName(
                externalResInfo.activityInfo.applicationInfo.packageName,
                externalResInfo.activityInfo.name
            )
            startActivityNoAnim(browserIntent)
            finishActivity()
        } else {

            startActivityNoAnim(createWebViewIntent(url))
        }
    }

    private fun createWebViewIntent(url: String): Intent {
        return CuratedWebViewActivity.createIntent(this, url)
    }

    private fun finishActivity() {
        // On releases newer than S, finishAndRemoveTask waits 500 ms in lifecycleScope. That
        // coroutine is cancelled if the activity is destroyed first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            lifecycleScope.launch {
                delay(500)
                finishAndRemoveTask()
            }
        } else {
            finishAndRemoveTask()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FORCE_UPDATE_REQUEST_CODE) {
            // A result other than RESULT_OK closes the activity. RESULT_OK does not call
            // continueFlow itself.
            if (resultCode != RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_IS_INTERNAL = "key_is_internal"
        private const val KEY_DEEPLINK_DATA = "key_deeplink_data"
        private const val KEY_IS_FROM_PUSH = "key_is_from_push"
        private const val KEY_SOURCE = "key_source"
        private const val KEY_PUSH_REQUEST_ID = "key_push_request_id"
        /**
         * Matched in onActivityResult to tell the update flow's result apart from any other
         * result.
         */
        private const val FORCE_UPDATE_REQUEST_CODE = 4001

        /**
         * Marks the intent as internal, which makes routeToIntent skip the Home stack.
         * FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an activity.
         * Null extras are stored and read back as null.
         */
        fun buildIntent(
            context: Context,
            url: String,
            deeplinkData: String? = null,
            fromPush: Boolean = false,
            pushRequestId: String? = null,
            source : String? = null
        ): Intent {
            return Intent(
                context,
                DeepLinkActivity::class.java
            ).apply {
                data = Uri.parse(url)
                putExtra(KEY_IS_INTERNAL, true)
                putExtra(KEY_DEEPLINK_DATA, deeplinkData)
                putExtra(KEY_IS_FROM_PUSH, fromPush)
                putExtra(KEY_SOURCE, source)
                putExtra(KEY_PUSH_REQUEST_ID, pushRequestId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
