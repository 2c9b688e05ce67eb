/*
 * Builds intents for sharing, feedback email, external links and in-app web pages, using the
 * application context for strings and for web view intents. Most pages go through
 * CuratedWebViewActivity.getIntent with fixed addresses. The password and account recovery pages
 * turn off its share and open-in-browser options, and sign-in opens in an external browser.
 */
package com.midelin.app.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.midelin.app.R
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class IntentProvider @Inject constructor(
    @ForApplication private val context: Context
) {

    fun shareUrlIntent(url: String): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, url)
            .setType("text/plain")

        // Wrapping the intent in a chooser makes the system ask for a target each time instead of
        // using a default app.
        return Intent.createChooser(shareIntent, context.getString(R.string.share_via))
    }

    fun shareFeedbackIntent(): Intent {
        val emailSubject = context.resources.getString(R.string.feedback_subject)
        val emailSystemInfo = getFeedbackContent()
        // EXTRA_EMAIL has to be a string array, and the body carries the device details built by
        // getFeedbackContent.
        return Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            .putExtra(Intent.EXTRA_TEXT, emailSystemInfo)
            .setType("text/plain")
    }

    /**
     * Unlike createBrowserIntent, this sets no selector, so any app that handles the URI can open
     * it.
     */
    fun openExternalUrl(url: String) =
        Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))

    fun privacyPolicyIntent() =
        CuratedWebViewActivity.getIntent(context, FandomUrl.PRIVACY_POLICY_URL)

    fun termsOfUseIntent() =
        CuratedWebViewActivity.getIntent(context, FandomUrl.TERMS_OF_USE_URL)

    fun doNotSellInfoIntent() =
        CuratedWebViewActivity.getIntent(context, FandomUrl.DO_NOT_SELL_INFO_URL)

    fun authSettingsIntent() =
        createBrowserIntent(FandomUrl.SIGNIN_URL)

    fun forgetPasswordIntent(langCode: String) =
        CuratedWebViewActivity.getIntent(
            context,
            FandomUrl.forgotPasswordUrl(langCode),
            showShareButton = false,
            showOpenInBrowser = false
        )

    fun accountRecoveryIntent(url: String) =
        CuratedWebViewActivity.getIntent(
            context,
            url,
            showShareButton = false,
            showOpenInBrowser = false
        )

    fun createBrowserIntent(url: String): Intent {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The selector limits resolution to apps in the browser category, and the data URI is
        // still delivered to the chosen app.
        browserIntent.selector = Intent.makeMainSelectorActivity(
            Intent.ACTION_MAIN,
            Intent.CATEGORY_APP_BROWSER
        )
        return browserIntent
    }

    private fun getFeedbackContent(): String {
        val appName = context.resources.getString(R.string.app_name)
        val debugInfo = context.resources.getString(R.string.feedback_debug)
        val systemInfo = ":\n$appName 2.23.0, ${Build.MODEL}, ${Build.VERSION.RELEASE}"
        val feedbackContent = context.resources.getString(R.string.feedback_content)
        // The order is the feedback text, the separator, the debug label, then a colon, a newline,
        // the app name and version, the device model and the OS release.
        return feedbackContent + EMAIL_SEPARATOR + debugInfo + systemInfo
    }

    private companion object {
        const val SUPPORT_EMAIL = "support@wikiportal.example"
        const val EMAIL_SEPARATOR = "\n\n\n\n------------\n"
    }
}
