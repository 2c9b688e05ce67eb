/*
 * Runs a post editor that pairs a native title field with a WebView page holding a ProseMirror
 * editor, and links both to an injected presenter. On view creation it copies its arguments and
 * the shared view model into the injected editor context, attaches the presenter, sets up the
 * WebView with JavaScript and a bridge, and loads the editor page. The presenter then drives the
 * screen through the PostEditorView calls: it sets the title, moves focus, runs JavaScript in the
 * page, opens the image picker and hides the spinner. Picked images come back through
 * onActivityResult, and onDestroyView tears down the presenter link and the title subscriptions.
 */
package app.discussion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.core.JavascriptBridge
import com.cydanix.commons.utils.KeyboardUtils
import app.core2.ScopedFragment
import app.discussions.tracking.DiscussionsTracker
import app.ui.extensions.addTo
import app.ui.extensions.getSerializableOrThrow
import app.ui.extensions.isNightMode
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.withArguments
import com.midelin.app.extensions.bindView
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.view.PostCounterEditText
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import editor.EditorManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import com.midelin.app.R
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

class PostEditorFragment : ScopedFragment(R.layout.fragment_post_editor), PostEditorView {

    /**
     * Read lazily from the arguments on first use; create always stores it under this key.
     */
    private val discussionData: DiscussionData by lazy {
        arguments.getSerializableOrThrow(ARGUMENT_DISCUSSION_DATA) as DiscussionData
    }

    /**
     * The safe cast makes this null both when no thread was passed and when the stored value is
     * not a Thread.
     */
    private val thread: Thread? by lazy {
        arguments?.getSerializable(ARGUMENT_THREAD) as? Thread
    }

    /**
     * Null when there are no arguments, or the draft index is missing or null.
     */
    private val draftIndex: Long? by lazy { arguments?.get(ARGUMENT_DRAFT) as? Long }

    /**
     * Copied into the editor context; the title visibility switch in onViewCreated reads the same
     * argument again.
     */
    private val editorType: PostEditorType by lazy {
        arguments.getSerializableOrThrow(ARGUMENT_EDITOR_TYPE) as PostEditorType
    }

    /**
     * The model is shared at activity level, so these parameters only matter when the activity has
     * no instance yet; later fragments reuse the existing model.
     */
    private val viewModel: PostCreationViewModel by sharedViewModel {
        parametersOf(discussionData, thread, draftIndex)
    }

    private val presenter: PostEditorPresenter2 by inject()

    private val editorContext: PostEditorContext by inject()

    private val javascriptBridge: JavascriptBridge by inject()

    private val editorManager: EditorManager by inject()

    private val title: PostCounterEditText by bindView(R.id.post_editor_title)

    private val webView: WebView by bindView(R.id.post_editor_web_view)

    private val spinner: View by bindView(R.id.spinner)

    private val disposables = CompositeDisposable()

    /**
     * Runs before presenter.attach, so the context already holds this screen's data and activity
     * when the presenter is attached.
     */
    private fun setupEditorContext() {
        with(editorContext) {
            discussionData = this@PostEditorFragment.discussionData
            thread = this@PostEditorFragment.thread
            draftIndex = this@PostEditorFragment.draftIndex
            editorType = this@PostEditorFragment.editorType
            viewModel = this@PostEditorFragment.viewModel
            parent = requireActivity()
        }
    }

    override fun setTitle(title: String?) {
        this.title.setText(title)
    }

    /**
     * When fromKeyboard is true, the IME next action has already moved focus, so only the script
     * runs. Otherwise the WebView takes focus and the keyboard opens first. In both cases the
     * script focuses the first element with class ProseMirror in the page.
     */
    override fun focusEditor(fromKeyboard: Boolean) {
        if (!fromKeyboard) {
            webView.requestFocus()
            KeyboardUtils.showKeyboard(requireContext(), webView)
        }
        webView.loadUrl("javascript:document.getElementsByClassName('ProseMirror')[0].focus();")
    }

    /**
     * Only REQUEST_ADD_IMAGE results are handled. An OK result needs both a non-empty path and a
     * non-empty MIME type, and a missing width or height becomes 0. If the path is present but the
     * MIME type is missing, only a toast appears and the presenter hears nothing. A cancelled
     * result, or one with no data, calls sendErrorState(false) instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val imagePath = data.getStringExtra("imagePath")
                val mimeType = data.getStringExtra("mimeType")
                if (!imagePath.isNullOrEmpty() && !mimeType.isNullOrEmpty()) {
                    val width = data.getIntExtra("imageWidth", 0)
                    val height = data.getIntExtra("imageHeight", 0)
                    val fileImage = LocalImage(imagePath, mimeType, width, height)
                    presenter.onImageSelected(fileImage)
                } else {
                    Toast.makeText(context, getString(R.string.image_selection_error), Toast.LENGTH_SHORT).show()
                }
            } else {
                presenter.sendErrorState(false)
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return context.isNightMode()
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The context must be filled before the presenter is attached.
        setupEditorContext()
        presenter.attach(this)

        webView.setBackgroundColor(Color.TRANSPARENT)

        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }

        webView.setBackgroundColor(Color.TRANSPARENT)

        // Page scripts reach the bridge as window.mobileApp. It is registered before the editor
        // page is loaded.
        webView.addJavascriptInterface(javascriptBridge, "mobileApp")
        (editorManager.readEditorHtml())?.let(webView::loadUrl)
        // Each finished page load calls markReady on the presenter.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                presenter.markReady()
            }

            // Any SSL error cancels the load instead of letting it go on.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }

        // Pressing the IME next action in the title moves focus into the web editor.
        title
            .editorActionEvents()
            .subscribe {
                // 5 is EditorInfo.IME_ACTION_NEXT: move focus from the title to the editor
                if (it.actionId == EditorInfo.IME_ACTION_NEXT) {
                    webView.requestFocus()
                    focusEditor(true)
                }
            }
            .addTo(disposables)

        // Only POST_CREATOR shows the title and sends its edits to the presenter. skipInitialValue
        // drops the text already in the field when the subscription starts.
        when (arguments.getSerializableOrThrow(ARGUMENT_EDITOR_TYPE) as PostEditorType) {
            PostEditorType.POST_CREATOR -> {
                title.setVisibleOrGone(true)
                title
                    .textChanges()
                    .skipInitialValue()
                    .subscribe { presenter.setTitle(it.toString()) }
                    .addTo(disposables)
            }

            else -> title.setVisibleOrGone(false)
        }
    }

    override fun showImagePicker() {
        startActivityForResult(WikiGalleryActivity.createIntent(requireActivity(), DiscussionsTracker.TrackingScreen.POST.screen, "app-discussions"), REQUEST_ADD_IMAGE)
    }

    /**
     * The script result is ignored by the empty callback. Like other WebView calls, this must run
     * on the main thread.
     */
    override fun sendMessageToEditor(message: String) {
        webView.evaluateJavascript(message) {}
    }

    override fun hideSpinner() {
        spinner.setVisibleOrGone(false)
    }

    /**
     * The presenter is detached before the subscriptions are cleared and the view is destroyed.
     */
    override fun onDestroyView() {
        presenter.detach()
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_ADD_IMAGE = 1
        private const val ARGUMENT_THREAD = "thread"
        private const val ARGUMENT_DRAFT = "draftIndex"
        private const val ARGUMENT_DISCUSSION_DATA = "discussionData"
        private const val ARGUMENT_TRACKING_CONTEXT = "trackingContext"
        private const val ARGUMENT_EDITOR_TYPE = "editorType"

        /**
         * All five values go into the arguments. A null thread or draftIndex is stored as null, so
         * the lazy reads return null for them.
         */
        fun create(
            discussionData: DiscussionData,
            trackingContext: DiscussionsTracker.TrackingScreen,
            thread: Thread?,
            draftIndex: Long?,
            postEditorType: PostEditorType
        ): PostEditorFragment {
            return PostEditorFragment()
                .withArguments<PostEditorFragment>(
                    ARGUMENT_DISCUSSION_DATA to discussionData,
                    ARGUMENT_TRACKING_CONTEXT to trackingContext,
                    ARGUMENT_THREAD to thread,
                    ARGUMENT_DRAFT to draftIndex,
                    ARGUMENT_EDITOR_TYPE to postEditorType
                )
        }
    }
}
