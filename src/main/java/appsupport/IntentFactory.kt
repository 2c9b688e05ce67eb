/*
 * Builds the intents the app uses to leave the current screen: in-app web views for fixed policy
 * and account pages, browser and plain view intents for arbitrary URLs, an email intent for
 * feedback and a share chooser. Each method builds a fresh intent from the held context and starts
 * nothing itself, so callers launch the result.
 */
package appsupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.midelin.app.R
import com.midelin.app.webview.CuratedWebViewActivity

class IntentFactory(private val context: Context) {

    /**
     * Places a separator and a debug line with app name, version, device model and OS release
     * after the localized feedback text, so feedback mails carry device details.
     */
    private fun buildFeedbackBody(): String {
        val appName = context.resources.getString(R.string.app_name)
        val debugMessage = context.resources.getString(R.string.feedback_debug)
        val debugInfo = ":\n" + "$appName 2.31.1, " +
                "${Build.MODEL}, ${Build.VERSION.RELEASE}"
        val emailText = context.resources.getString(R.string.feedback_content)
        return emailText + "\n\n\n\n------------\n" + debugMessage + debugInfo
    }

    /**
     * Passes null and two false flags to the web view activity, the same arguments used for the
     * forgot-password page.
     */
    fun createWebViewIntent(url: String) =
            CuratedWebViewActivity.createIntent(context, url, null, false, false)

    fun createSignInIntent() = createBrowserIntent("https://www.portal.example/signin")

    /**
     * Above API 31 a plain VIEW intent is used; on older versions the browser is picked
     * through a main selector intent.
     */
    fun createBrowserIntent(url: String): Intent =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // The browser selector only picks the app; the VIEW intent carries the URL.
                    selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                }
            }

    fun createDoNotSellIntent() =
            CuratedWebViewActivity.createIntent(context, "https://www.portal.example/do-not-sell-my-info")

    fun createForgotPasswordIntent(langCode: String) =
            CuratedWebViewActivity.createIntent(context, ForgotPasswordLinks.buildForgotPasswordUrl(langCode), null, false, false)

    /**
     * Create a simple VIEW Intent
     */
    fun createViewIntent(url: String): Intent =
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))

    fun createPrivacyPolicyIntent() =
            CuratedWebViewActivity.createIntent(context, "https://www.portal.example/privacy-policy")

    /**
     * Recipient, subject and generated body go in as extras; the text/plain type lets email and
     * other send targets offer to handle it.
     */
    fun createFeedbackEmailIntent(): Intent {
        val subject = context.resources.getString(R.string.feedback_subject)
        val bodyMessage = buildFeedbackBody()

        return Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@portal.example"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, bodyMessage)
                .setType("text/plain")
    }

    fun createShareIntent(url: String): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, url)
                .setType("text/plain")

        // Wrapped in a chooser so the user picks the share target each time under the localized
        // title.
        return Intent.createChooser(sendIntent, context.getString(R.string.share_via))
    }

    fun createTermsIntent() =
            CuratedWebViewActivity.createIntent(context, "https://www.portal.example/terms-of-use")
}
