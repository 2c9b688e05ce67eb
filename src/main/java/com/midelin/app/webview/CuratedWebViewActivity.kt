/*
 * Shows one web page full screen, with a title bar, share and back buttons, an offline screen,
 * full-screen video and image upload for file inputs. onCreate reads the extras that createIntent
 * writes, syncs or clears the session cookie, writes the opt-in cookie, then loads the URL through
 * ensureHttpScheme and the rewriter, or shows the offline screen. The WebViewClient checks each
 * navigation to track it, rewrite it, hand intent URLs to apps, or close on the sign-in page. The
 * WebChromeClient drives the progress bar, title, video view and file chooser. Two callbacks are
 * held as state between steps: one for the pending file chooser and one for the showing video.
 */
package com.midelin.app.webview

import app.analytics4.EventsProvider
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import appsupport.BaseActivity
import appsupport.IntentFactory
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.gallery.WikiGalleryActivity
import app.ui.extensions.canResolveIntent
import app.ui.extensions.empty
import app.ui.extensions.getBrowserFallbackUrl
import app.ui.extensions.orEmpty
import app.ui.extensions.setVisibleOrGone
import io.reactivex.disposables.CompositeDisposable
import java.net.URISyntaxException
import app.network.ConnectivityChecker
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import optin.OptInPreferences
import optin.TrackingCookieWriter
import org.koin.android.ext.android.inject
import app.core.PermissionUtils
import session.MobileUrlRewriter
import session.SessionCookieUpdater

class CuratedWebViewActivity : BaseActivity() {

    companion object {

        /**
         * Extra keys shared by createIntent, which writes them, and onCreate, which reads them
         * back.
         */
        private const val KEY_URL = "key_url"
        private const val KEY_ID = "id"
        private const val INJECT_COOKIE = "inject_cookie"
        private const val KEY_TITLE = "key_title"
        private const val KEY_SHARE = "key_share"
        /**
         * Request codes checked in onActivityResult and onRequestPermissionsResult, so only the
         * gallery flow reacts to them.
         */
        private const val REQUEST_CODE_IMAGE = 2001
        private const val REQUEST_CODE_IMAGE_PERMISSION = 2002

        /**
         * Create a Intent use to open [CuratedWebViewActivity]
         * @param context the context to create then Intent
         * @param url the url to open inside the webview
         * @param itemId an identifier for the opened content, could be the content id
         * @param injectCookie the flag to indicate if the logged in user cookie should be inserted to the request
         * @param hasShare flag to indicate if there should be share , default true
         * @param title the title to show, if not specified the page title is used
         */
        fun createIntent(context: Context, url: String, itemId: String? = null, injectCookie: Boolean = true, hasShare: Boolean = true, title: String = String.empty): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this. An empty title is
            // read by onCreate as "show the page title instead".
            return Intent(context, CuratedWebViewActivity::class.java)
                    .putExtra(KEY_URL, url)
                    .putExtra(KEY_ID, itemId)
                    .putExtra(INJECT_COOKIE, injectCookie)
                    .putExtra(KEY_SHARE, hasShare)
                    .putExtra(KEY_TITLE, title)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * This is a substring test, so the marker counts anywhere in the string, e.g. after a "#"
         * as well as in the query.
         */
        fun isForceWebviewUrl(url: String): Boolean {
            return url.contains("forceWebview=true")
        }
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var pageTitle: TextView
    private lateinit var noConnectionLayout: View
    private lateinit var videoContainer: FrameLayout
    private var itemId: String? = null

    /**
     * True when the caller gave a title. The page-title callbacks then leave the text unchanged.
     */
    private var hasTitle = false
    /**
     * Not null only while a full-screen video is showing. onBackPressed checks it first.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Held from onShowFileChooser until a gallery result or a denied permission answers the page's
     * file input.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Koin lazy delegates, so each dependency is resolved on first use, after onCreate starts.
     */
    private val intentFactory by inject<IntentFactory>()
    private val connectivityChecker by inject<ConnectivityChecker>()
    private val sessionCookieUpdater by inject<SessionCookieUpdater>()
    private val analytics by inject<EventsProvider>()
    private val urlResolver by inject<MobileUrlRewriter>()
    private val trackingCookieWriter by inject<TrackingCookieWriter>()
    private val optInPreferences by inject<OptInPreferences>()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras the activity fails at once with IllegalStateException. A missing URL
        // becomes an empty string on the next lines.
        val extras = intent.extras ?: error("Web view require extras")
        itemId = extras.getString(KEY_ID)
        val url = extras.getString(KEY_URL).orEmpty()
        val hasShare = extras.getBoolean(KEY_SHARE, true)
        val injectCookie = extras.getBoolean(INJECT_COOKIE, true)
        val title = extras.getString(KEY_TITLE, String.empty)
        hasTitle = title.isNotEmpty()

        setContentView(R.layout.activity_curated_web_view)

        // The cookie is set before any load, so the first request already carries or lacks the
        // session.
        if (injectCookie) {
            sessionCookieUpdater.syncSessionCookie(url)
        } else {
            sessionCookieUpdater.clearSessionCookie(url)
        }
        trackPageUrl(url)

        pageTitle = findViewById(R.id.page_title)
        progressBar = findViewById(R.id.progress_bar)
        webView = findViewById(R.id.curated_web_view)
        viewAnimator = findViewById(R.id.web_view_animator)
        noConnectionLayout = findViewById(R.id.no_connection)
        videoContainer = findViewById(R.id.video_container)

        pageTitle.setText(title)

        // The clients are installed before loadUrl, so the first navigation and its progress are
        // already handled.
        setupWebView()

        if (connectivityChecker.isOnline()) {
            loadUrl(url)
        } else {
            // Child 0 is the web view and child 1 is the offline layout. The retry tap below
            // switches back to 0.
            viewAnimator.displayedChild = 1 // show no connection layout
            progressBar.setVisibleOrGone(false)
        }

        val backButton = findViewById<View>(R.id.back_button)
        val shareButton = findViewById<View>(R.id.share)

        shareButton.setVisibleOrGone(hasShare)

        disposables.addAll(
                shareButton.clicks().subscribe {
                    analytics.externalWebviewTracker().trackShare(itemId)
                    // webView.url is null until a page has loaded, so share then falls back to the
                    // URL the activity was opened with. removeAppParams strips parameters before
                    // sharing.
                    var currentUrl = webView.url ?: url
                    currentUrl = urlResolver.removeAppParams(currentUrl)
                    val intent = intentFactory.createShareIntent(currentUrl)
                    startActivity(intent)
                },
                backButton.clicks().subscribe {
                    analytics.externalWebviewTracker().trackClose(itemId)
                    finish()
                },
                noConnectionLayout.clicks()
                        .filter { connectivityChecker.isOnline() }
                        .subscribe {
                            viewAnimator.displayedChild = 0
                            progressBar.setVisibleOrGone(true)
                            loadUrl(url)
                        }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress runs from 0 to 100. The bar hides only when it reaches 100.
                progressBar.progress = newProgress
                progressBar.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!hasTitle) {
                    pageTitle.text = title
                }
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                // The callback is kept so a back press can leave the video before leaving the
                // page.
                videoContainer.addView(view)
                videoContainer.setVisibleOrGone(true)
                customViewCallback = callback
            }

            override fun onHideCustomView() {
                videoContainer.setVisibleOrGone(false)
                videoContainer.removeAllViews()
                customViewCallback = null
            }

            // Returning true tells the WebView the app will answer through the stored callback.
            // The answer comes after the permission and gallery steps.
            override fun onShowFileChooser(webView: WebView?, newValueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                fileChooserCallback = newValueCallback
                onGalleryRequested()
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {

            // Finishing does not stop the current navigation method. The caller still goes on with
            // tracking and rewriting.
            private fun finishOnSignIn(url: String?) {
                if (url != null && url.contains("www.wikiportal.example/signin")) {
                    finish()
                }
            }

            private fun handleWikiRewrite(view: WebView?, url: String): Boolean {
                // When the rewrite changes the URL, the new one is loaded and true cancels the old
                // navigation. An unchanged URL returns false, so the WebView loads it as is.
                val rewrittenUrl = urlResolver.rewriteUrl(url)
                if (url != rewrittenUrl) {
                    view?.loadUrl(rewrittenUrl)
                    return true
                }
                return false
            }

            private fun handleIntentUrl(view: WebView?, url: String): Boolean {
                if (!urlResolver.isIntentUrl(url)) {
                    return false
                }
                // A malformed intent URI returns false, so the WebView tries to load it itself.
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    return false
                }
                // Adding BROWSABLE and clearing the component and selector limits the intent to
                // activities that accept browser links. It cannot target a named component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                val fallbackUrl = intent.getBrowserFallbackUrl()

                // Order of choice: an app that can handle the intent, then the browser fallback
                // URL in the web view, else false so the WebView decides.
                if (packageManager.canResolveIntent(intent)) {
                    startActivity(intent)

                    // if no url is loaded in the webview it means the webview was just opened
                    // so it should be closed and let the intent fill the screen
                    if (webView.originalUrl == null) {
                        // With nothing loaded, canGoBack is false, so onBackPressed logs the close
                        // and finishes, leaving the launched app in front.
                        onBackPressed()
                    }
                } else if (fallbackUrl != null) {
                    view?.loadUrl(fallbackUrl)
                } else {
                    return false
                }
                return true
            }

            // Clears the last page's title until onReceivedTitle gives the new one, unless a fixed
            // title was given.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (!hasTitle) {
                    pageTitle.text = String.empty
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                finishOnSignIn(url)
                trackPageUrl(url)
                if (handleWikiRewrite(view, url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                trackPageUrl(url)
                finishOnSignIn(url)
                // The rewrite is tried first. Intent handling runs only when the URL is unchanged
                // by the rewriter.
                return if (url != null && (handleWikiRewrite(view, url) || handleIntentUrl(view, url))) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

        }
        // JavaScript and DOM storage are on for web apps. Pinch zoom works without the on-screen
        // zoom buttons, and mixed content follows the platform's compatibility mode.
        with(webView.settings) {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            allowFileAccess = true
            allowContentAccess = true
        }
    }

    private fun loadUrl(url: String?) {
        val fixedUrl = url.ensureHttpScheme()
        fixedUrl?.let { urlResolver.rewriteUrl(it) }?.let { webView.loadUrl(it) }
    }

    /**
     * Image picking always goes through the permission check first.
     */
    private fun onGalleryRequested() = requestImagePermission()

    private fun trackPageUrl(url: String?) {
        // Only URLs that isWikiUrl accepts are tracked. A URL OkHttp can't parse gives no host and
        // is skipped. The opt-in flag, full URL and host go to the cookie writer.
        url?.takeIf { urlResolver.isWikiUrl(it) }?.let {
            val httpUrl = it.toHttpUrlOrNull()
            httpUrl?.host?.let { host -> trackingCookieWriter.setOptInCookie(optInPreferences.isOptedIn, it, host) }
        }
    }

    private fun String?.ensureHttpScheme(): String? = if (this != null && !this.startsWith("http")) {
        "http://$this"
    } else {
        this
    }

    private fun launchImagePicker() {
        startActivityForResult(WikiGalleryActivity.createIntent(this, "quiz-creation", "pick_image"), REQUEST_CODE_IMAGE)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestImagePermission() {
        // If the permission is already granted, the picker opens at once. Otherwise the answer
        // comes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, PermissionUtils.storagePermission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(PermissionUtils.storagePermission), REQUEST_CODE_IMAGE_PERMISSION)
        } else {
            launchImagePicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IMAGE) {
            // A result counts only with RESULT_OK and an "imageUri" extra. A cancel or a missing
            // URI sends null, so the page's file input is released.
            if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra<Uri?>("imageUri") != null && data.hasExtra("imageUri")) {
                val contentUri: Uri? = data.getParcelableExtra("imageUri")
                fileChooserCallback?.onReceiveValue(arrayOf(contentUri!!))

            } else {
                fileChooserCallback?.onReceiveValue(null)
            }
            // Cleared so a later result cannot deliver to a file input that was already answered.
            fileChooserCallback = null
        }
    }

    @Override
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_IMAGE_PERMISSION) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                launchImagePicker()
            } else {
                Toast.makeText(this, R.string.permission_action_required, Toast.LENGTH_SHORT).show()
                // A denied permission cancels the page's pending file input with null.
                fileChooserCallback?.onReceiveValue(null)
            }
        }
    }

    @Override
    override fun onBackPressed() {
        // if playing a full screen video handle only that
        val callback = customViewCallback
        // The first back press only dismisses a full-screen video. Later presses walk the web
        // history, then close.
        if (callback != null) {
            callback.onCustomViewHidden()
        } else {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // The close is logged here as well as by the back button, so both ways out are
                // counted.
                analytics.externalWebviewTracker().trackClose(itemId)
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the click subscriptions so they no longer refer to the destroyed views.
        disposables.clear()
    }
}
