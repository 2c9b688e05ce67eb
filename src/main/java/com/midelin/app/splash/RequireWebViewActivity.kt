/*
 * Holds startup until a WebView provider is installed. Each onResume checks for a current WebView
 * package. If one exists, StartupViewModel receives the deep link URL carried by the launching
 * intent. If not, a confirmation dialog either opens the store page for the WebView package or
 * closes the task's activities through finishAffinity. Because the check runs in onResume,
 * returning from the store runs it again.
 */
package com.midelin.app.splash

import org.koin.androidx.scope.ScopeActivity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.midelin.app.R
import dialog.showConfirmationDialog
import navigation.NavigationViewModel
import navigation.Screen
import navigation.bindNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import startup.StartupViewModel

class RequireWebViewActivity : ScopeActivity() {
    private val navigationViewModel: NavigationViewModel by viewModel<NavigationViewModel>()
    private val webViewModel by viewModel<StartupViewModel>()
    /**
     * Read lazily from the extra set by createIntent; a missing extra gives an empty string
     * instead of null.
     */
    private val deepLinkUrl: String by lazy { intent.getStringExtra("KEY_DEEPLINK_URL") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindNavigation(
            this@RequireWebViewActivity,
            navigationViewModel,
        )
        navigationViewModel.onScreenShown(Screen.RequireWebView())
    }

    override fun onResume() {
        super.onResume()
        if (WebView.getCurrentWebViewPackage() != null) {
            webViewModel.onWebViewAvailable(deepLinkUrl)
        } else {
            showConfirmationDialog(
                title = resources.getString(R.string.you_cannot_proceed_without_a_web_view),
                message = resources.getString(R.string.install_web_view),
                onPositive = ::openPlayStore,
                onNegative = ::finishAffinity
            )
        }
    }

    private fun openPlayStore() {
        try {
            // The market: scheme resolves only when an app handles it. Otherwise startActivity
            // throws ActivityNotFoundException and the catch opens the https page instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.webview")
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // No store app installed, fall back to the web page of the store
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    companion object {
        /**
         * Builds the launch intent; its extra key must match the one read by deepLinkUrl.
         */
        fun createIntent(context: Context, deepLinkUrl: String): Intent =
            Intent(context, RequireWebViewActivity::class.java)
                .putExtra("KEY_DEEPLINK_URL", deepLinkUrl)
    }
}
