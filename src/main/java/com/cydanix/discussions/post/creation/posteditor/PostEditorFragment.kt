/*
 * Hosts a post editor whose body is a web page in a WebView and whose optional title is a native
 * text field, and passes user and page events to a PostEditorPresenter through the PostEditorView
 * calls. onViewCreated injects dependencies built from the fragment arguments, attaches the
 * presenter, loads the editor page and wires the title input. onDestroyView undoes the attachment
 * and the subscriptions. Messages go to the page through sendMessageToEditor and come back through
 * the injected JavaScript interface. Image picking goes out to a gallery activity and returns
 * through onActivityResult.
 */
package com.cydanix.discussions.post.creation.posteditor

import android.app.Activity
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.getRequiredSerializable
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.isDarkMode
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.commons.utils.GenericJavascriptInterface
import com.cydanix.commons.utils.KeyboardUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.editor.EditorManager
import com.midelin.app.extensions.bindView
import com.cydanix.discussions.view.PostCounterEditText
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PostEditorFragment : Fragment(), PostEditorView {

    /**
     * Assigned only by onCreateComponent; reading it before that throws because the field is
     * lateinit.
     */
    @Inject
    @PostEditorScope
    lateinit var presenter: PostEditorPresenter

    @Inject
    lateinit var javascriptInterface: GenericJavascriptInterface

    @Inject
    lateinit var editorManager: EditorManager

    private val title by bindView<PostCounterEditText>(R.id.post_editor_title)
    private val webView by bindView<WebView>(R.id.post_editor_web_view)
    private val spinner by bindView<View>(R.id.spinner)
    /**
     * Holds the subscriptions bound to the current view. It is cleared, not disposed, in
     * onDestroyView, so it stays usable when a new view adds subscriptions again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_post_editor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to run first, because presenter, javascriptInterface and editorManager are
        // lateinit and are only assigned here.
        onCreateComponent()
        // Attached before the page load starts, so editorLoaded from onPageFinished reaches a
        // presenter that already has its view.
        presenter.attachView(this)
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Scripts are needed for the editor page itself and for the interface added below. File
        // and content access let the page load file and content URLs.
        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Exposes the injected interface to page scripts as a global object under
        // JS_INTERFACE_NAME.
        webView.addJavascriptInterface(javascriptInterface, JS_INTERFACE_NAME)
        // If the manager returns no URL, nothing is loaded here, so this code never leads to
        // editorLoaded.
        editorManager.getNewestEditorUrl()?.let {
            webView.loadUrl(it)
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                presenter.editorLoaded()
            }

            // Any certificate problem cancels the load instead of proceeding.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }

        title
                .editorActionEvents()
                .subscribe {
                    // Pressing Next on the title moves focus into the web editor. fromKeyboard is
                    // true, so the keyboard is not requested again.
                    if (it.actionId == EditorInfo.IME_ACTION_NEXT) {
                        webView.requestFocus()
                        focusEditor(true)
                    }
                }
                .addTo(disposables)
        // Only the post creator shows a title. For any other editor type the field is hidden and
        // its text changes are not forwarded.
        if (getRequiredSerializable(arguments, KEY_EDITOR_TYPE) as PostEditorType == PostEditorType.POST_CREATOR) {
            title.setVisible(true)
            // skipInitialValue drops the text emitted on subscription, so the presenter only hears
            // later edits, including those made through setTitle.
            title
                    .textChanges()
                    .skipInitialValue()
                    .subscribe {
                        presenter.onTitleChanged(it.toString())
                    }
                    .addTo(disposables)
        } else {
            title.setVisible(false)
        }
    }

    override fun isDarkMode(): Boolean {
        return context.isDarkMode()
    }

    override fun focusEditor(fromKeyboard: Boolean) {
        // false means the focus request did not come from the keyboard, so the WebView takes focus
        // and the soft keyboard is shown explicitly. In both cases the script then focuses the
        // first element with the ProseMirror class inside the page.
        if (!fromKeyboard) {
            webView.requestFocus()
            KeyboardUtils.showKeyboard(requireContext(), webView)
        }
        webView.loadUrl("javascript:document.getElementsByClassName('ProseMirror')[0].focus();")
    }

    override fun onDestroyView() {
        // Drops the presenter's view reference and all title subscriptions so nothing keeps the
        // destroyed view. A later view goes through onViewCreated again, which builds a fresh
        // component.
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Builds the subcomponent from the application's builder registry, passing this fragment and
     * the arguments set by newInstance. Thread and draft index are read with safe casts, so absent
     * values become null. Discussion data and editor type go through getRequiredSerializable.
     */
    private fun onCreateComponent() {
        ((requireContext().applicationContext as SubcomponentBuilders)
                .getFragmentComponentBuilder(PostEditorFragment::class.java) as PostEditorFragmentComponent.Builder)
                .module(PostEditorFragmentComponent.PostEditorFragmentModule(
                        this,
                        getRequiredSerializable(arguments, KEY_DISCUSSION_DATA) as DiscussionData,
                        arguments?.getSerializable(KEY_THREAD) as? Thread,
                        arguments?.get(KEY_DRAFT_INDEX) as? Long,
                        getRequiredSerializable(arguments, KEY_EDITOR_TYPE) as PostEditorType
                ))
                .build()
                .injectMembers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // Counts as a picked image only with RESULT_OK and a non-null Intent; missing width or
            // height extras become 0. Any other outcome for this request code reports a cancel
            // with false.
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                (LocalImage(
                        getRequiredString(data, "imagePath"),
                        getRequiredString(data, "mimeType"),
                        data.getIntExtra("imageWidth", 0),
                        data.getIntExtra("imageHeight", 0)
                )).let {
                    presenter.onImageSelected(it)
                }
            } else {
                presenter.onImageCanceled(false)
            }
        }
    }

    override fun sendMessageToEditor(message: String) {
        // Runs the message as script in the page and discards the returned value.
        webView.evaluateJavascript(message) {
            // ignore
        }
    }

    override fun showImagePicker() {
        // The result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(
                WikiGalleryActivity.getWikiGalleryIntent(
                        activity,
                        DiscussionsTracker.TrackingScreen.POST.screen,
                        TRACKING_CATEGORY
                ),
                REQUEST_CODE_PICK_IMAGE
        )
    }

    override fun setTitle(title: String) {
        this.title.setText(title)
    }

    override fun hideSpinner() {
        spinner.setVisible(false)
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val KEY_DISCUSSION_DATA = "discussionData"
        private const val KEY_TRACKING_CONTEXT = "trackingContext"
        private const val KEY_THREAD = "thread"
        private const val KEY_DRAFT_INDEX = "draftIndex"
        private const val KEY_EDITOR_TYPE = "editorType"
        private const val REQUEST_CODE_PICK_IMAGE = 1
        private const val JS_INTERFACE_NAME = "mobileApp"
        private const val TRACKING_CATEGORY = "app-discussions"

        /**
         * Packs the parameters into the arguments that onViewCreated and onCreateComponent read
         * back. thread and draftIndex may be null.
         */
        fun newInstance(
                discussionData: DiscussionData,
                trackingContext: DiscussionsTracker.TrackingScreen,
                thread: Thread?,
                draftIndex: Long?,
                postEditorType: PostEditorType
        ) = PostEditorFragment().withArgs(
                KEY_DISCUSSION_DATA to discussionData,
                KEY_TRACKING_CONTEXT to trackingContext,
                KEY_THREAD to thread,
                KEY_DRAFT_INDEX to draftIndex,
                KEY_EDITOR_TYPE to postEditorType
        )
    }
}
