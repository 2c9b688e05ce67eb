/*
 * Bridges a JavaScript post editor shown by the view and native code. Outgoing requests are
 * serialized to JSON and wrapped in a window.editor.postMessage call that the view runs, and
 * incoming JSON responses are parsed and dispatched by their type string. Content and empty-state
 * updates are pushed into subjects that PostEditorContentManager reads through the
 * PostEditorContentProvider interface. attachView must come first so the content manager is
 * linked, initContent waits for editorLoaded before creating the editor, and detachView drops the
 * view and cancels every tracked subscription.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.JavascriptMessagesHandler
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.creator.ImageResult
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.image.toContentImage
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader
import com.cydanix.discussions.post.creation.helper.OpenGraphResult
import com.cydanix.discussions.post.creation.helper.UserLoader
import com.cydanix.discussions.post.creation.helper.UserSearchResult
import com.cydanix.discussions.post.creation.posteditor.model.Entity
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorMessageType
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorReasonPayload
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorRequest
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorResponse
import com.cydanix.discussions.post.creation.posteditor.model.RequestPayload
import com.cydanix.discussions.post.creation.posteditor.model.ResponsePayload
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.utils.StringsProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class PostEditorPresenter(
    private val siteId: String,
    moshi: Moshi,
    private val imageCreator: ImageCreator,
    private val schedulerProvider: SchedulerProvider,
    private val openGraphLoader: OpenGraphLoader,
    private val jsonModelParser: JsonModelParser,
    private val contentManager: PostEditorContentManager,
    private val editorType: PostEditorType,
    private val networkStateProvider: DiscussionNetworkStateProvider,
    private val stringsProvider: StringsProvider,
    private val userLoader: UserLoader,
    private val durationProvider: DurationProvider
) : JavascriptMessagesHandler, PostEditorContentProvider {

    /**
     * Both adapters come from the injected Moshi instance: the first writes outgoing requests and
     * the second reads incoming messages.
     */
    private val requestAdapter: JsonAdapter<PostEditorRequest> = moshi.adapter(PostEditorRequest::class.java)
    private val responseAdapter: JsonAdapter<PostEditorResponse> = moshi.adapter(PostEditorResponse::class.java)

    private val disposables = CompositeDisposable()

    /**
     * Behavior subjects replay their latest value, so a subscriber that arrives late still gets
     * the most recent content or state.
     */
    private val contentSubject: BehaviorSubject<PostEditorContent> = BehaviorSubject.create()
    private val stateSubject: BehaviorSubject<PostEditorState> = BehaviorSubject.create()
    /**
     * Starts as false and becomes true only through editorLoaded, which gates editor creation in
     * initContent.
     */
    private val editorLoadedSubject = BehaviorSubject.createDefault(false)

    private var view: PostEditorView? = null

    /**
     * Holds the id of the latest image request so that a later success or cancel reply reaches the
     * matching editor request; a second request overwrites it.
     */
    private var lastImageRequestId: String? = null

    fun attachView(view: PostEditorView) {
        this.view = view
        contentManager.setContentProvider(this)
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    fun editorLoaded() {
        editorLoadedSubject.onNext(true)
    }

    override fun initContent(editablePostContent: EditablePostContent, pollingEnabled: Boolean, focusEditor: Boolean) {
        view?.setTitle(editablePostContent.title)

        // filter plus take(1) runs the setup exactly once, either as soon as editorLoaded fires or
        // immediately if it has already fired, because the subject replays true.
        editorLoadedSubject
            .filter { it }
            .take(1)
            .subscribe {
                initEditor(
                    payload = if (editablePostContent.jsonModel.isNullOrEmpty()) {
                        PAYLOAD_EMPTY
                    } else {
                        jsonModelParser.serialize(editablePostContent.jsonModel)
                    },
                    attachments = editablePostContent.attachments,
                    isDarkMode = isDarkMode()
                )
                // Hides the spinner after one second even if the editor never sends its first
                // message.
                scheduleSpinnerHidingFallback()
                if (focusEditor) {
                    view?.focusEditor(false)
                }
                if (pollingEnabled) {
                    initPolling()
                }
            }
            .addTo(disposables)
    }

    private fun isDarkMode(): Boolean {
        return view?.isDarkMode() ?: false
    }

    private fun initPolling() {
        // Each tick sends GET_CONTENT, so the editor is asked for content about twice a second.
        // observeOn moves the ticks to the main scheduler before the view is touched, and
        // detachView stops the polling by clearing disposables.
        Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe { requestContent() }
            .addTo(disposables)
    }

    override fun requestContent() {
        sendMessageToEditor(PostEditorMessageType.GET_CONTENT)
    }

    override fun contentObservable(): Observable<PostEditorContent> = contentSubject

    override fun stateObservable(): Observable<PostEditorState> = stateSubject

    override fun provideDisposable(): CompositeDisposable = disposables

    @Throws(IOException::class)
    override fun onMessageReceived(message: String) {
        // A message that parses to JSON null is ignored, while malformed JSON throws the declared
        // IOException. Unknown type strings fall through the when without any effect.
        val response = responseAdapter.fromJson(message) ?: return
        hideSpinnerOnFirstJavascriptMessage(response)
        with(response) {
            when (type) {
                PostEditorMessageType.EDITOR_CONTENT.type ->
                    handleEditorContentMessage(payload)
                PostEditorMessageType.EDITOR_STATE.type ->
                    handleEditorStateMessage(payload)
                PostEditorMessageType.IMAGE_UPLOAD.type ->
                    handleImageUploadMessage(id)
                PostEditorMessageType.OPEN_GRAPH.type ->
                    handleOpenGraphMessage(this)
                PostEditorMessageType.TRACKING.type ->
                    handleTracking(payload)
                PostEditorMessageType.USER_SUGGESTIONS.type ->
                    handleUserSuggestions(id, payload)
            }
        }
    }

    private fun hideSpinnerOnFirstJavascriptMessage(response: PostEditorResponse) {
        // Only a response whose id is "1" schedules spinner hiding, after a delay taken from the
        // duration provider.
        if (response.id == "1") {
            schedulerProvider.main()
                .scheduleDirect(
                    { view?.hideSpinner() },
                    durationProvider.getDuration(100),
                    TimeUnit.MILLISECONDS
                )
                .addTo(disposables)
        }
    }

    private fun scheduleSpinnerHidingFallback() {
        schedulerProvider.main()
            .scheduleDirect(
                { view?.hideSpinner() },
                1000,
                TimeUnit.MILLISECONDS
            )
    }

    private fun handleEditorContentMessage(payload: ResponsePayload?) {
        // Updates missing a body or attachments are dropped. The title is null here because titles
        // arrive separately through onTitleChanged.
        if (payload == null || payload.body == null || payload.attachments == null) return
        contentSubject.onNext(
            PostEditorContent(null, payload.body, payload.jsonModel, payload.attachments)
        )
    }

    private fun handleEditorStateMessage(payload: ResponsePayload?) {
        // Emits nothing when the payload or its isContentEmpty flag is missing.
        val contentEmpty = payload?.isContentEmpty ?: return
        stateSubject.onNext(PostEditorState(contentEmpty))
    }

    private fun handleImageUploadMessage(requestId: String?) {
        lastImageRequestId = requestId

        // When offline, the image picker is skipped and the editor immediately receives a cancel
        // error for this request id.
        if (networkStateProvider.isNetworkConnected()) {
            view?.showImagePicker()
        } else {
            onImageCanceled(isError = true)
        }
    }

    private fun handleOpenGraphMessage(response: PostEditorResponse) {
        // When offline, the request is answered with a cancel error right away. A payload without
        // a uri gets no reply at all.
        if (!networkStateProvider.isNetworkConnected()) {
            onOpenGraphCanceled(response.id)
            return
        }
        response.payload?.uri?.let {
            loadOpenGraph(response.id, it)
        }
    }

    private fun handleTracking(data: ResponsePayload?) {
        // Tracking fires only when both action and label are non-empty, which makes the later
        // non-null assertion on data hold.
        val isValidDataObject = data != null &&
            !data.action.isNullOrEmpty() &&
            !data.label.isNullOrEmpty()
        if (isValidDataObject) {
            DiscussionsTrackerUtil.trackEditorEvent(data!!.action, data.label)
        }
    }

    private fun handleUserSuggestions(id: String, payload: ResponsePayload?) {
        // With a prefix, the loader's results are sent back under the same id. Without a prefix,
        // an empty list is sent, so the editor still gets an answer.
        payload?.userNamePrefix?.let { prefix ->
            userLoader.load(siteId, prefix)
                .subscribe { result ->
                    sendMessageToEditor(PostEditorMessageType.USER_SUGGESTIONS, result, id)
                }
                .addTo(disposables)
        } ?: sendMessageToEditor(PostEditorMessageType.USER_SUGGESTIONS, emptyList<UserSearchResult>(), id)
    }

    private fun initEditor(payload: String?, attachments: Attachments?, isDarkMode: Boolean) {
        // Null inputs are replaced by the empty document and default attachments, so the CREATE
        // message always carries a body.
        val resolvedPayload = payload ?: PAYLOAD_EMPTY
        val resolvedAttachments = attachments ?: Attachments()
        val entity = Entity(
            body = resolvedPayload,
            attachments = resolvedAttachments
        )
        // The language code comes from the device's default locale, for example "en". Reply mode
        // is set only for the REPLY editor type.
        val lang = Locale.getDefault().language
        val isReply = (editorType == PostEditorType.REPLY)

        // Creates the initial content of the post editor from the prepared entity.
        sendMessageToEditor(
            type = PostEditorMessageType.CREATE,
            payload = RequestPayload(
                entity = entity,
                lang = lang,
                replyMode = isReply,
                isDarkMode = isDarkMode,
                version = CURRENT_POST_EDITOR_VERSION
            )
        )
    }

    fun onImageSelected(image: LocalImage) {
        // Image creation runs on the io scheduler and its results are handled on main. Any
        // upstream error is mapped to ImageResult.Empty, so it takes the same cancel-with-error
        // path as a failed result.
        imageCreator.createImage(siteId, image)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { ImageResult.Empty }
            .subscribe(
                { result ->
                    if (result is ImageResult.Success) {
                        val contentImage = result.image.toContentImage()
                        sendMessageToEditor(
                            PostEditorMessageType.IMAGE_UPLOAD,
                            contentImage,
                            lastImageRequestId
                        )
                    } else {
                        onImageCanceled(isError = true)
                    }
                },
                {
                    onImageCanceled(isError = true)
                }
            )
            .addTo(disposables)
    }

    /**
     * The default of false skips the toast, for example when the user dismisses the picker. In
     * every case the editor gets a cancel error for the last image request id.
     */
    fun onImageCanceled(isError: Boolean = false) {
        if (isError) {
            handleErrorMessage()
        }
        sendMessageToEditor(
            PostEditorMessageType.ERROR,
            PostEditorReasonPayload.REASON_CANCEL,
            lastImageRequestId
        )
    }

    fun onTitleChanged(title: String) {
        // Emits a content object that carries only the title, leaving body, JSON model and
        // attachments null, so subscribers receive partial updates.
        contentSubject.onNext(PostEditorContent(title, null, null, null))
    }

    private fun loadOpenGraph(requestId: String, url: String) {
        openGraphLoader.load(url)
            .onErrorReturn { OpenGraphResult.Failure }
            .subscribe { result ->
                if (result is OpenGraphResult.Success) {
                    sendMessageToEditor(PostEditorMessageType.OPEN_GRAPH, result.openGraph, requestId)
                } else {
                    onOpenGraphCanceled(requestId)
                }
            }
            .addTo(disposables)
    }

    /**
     * This path always shows an error toast before sending the cancel reply with the given request
     * id.
     */
    private fun onOpenGraphCanceled(requestId: String) {
        handleErrorMessage()
        sendMessageToEditor(
            PostEditorMessageType.ERROR,
            PostEditorReasonPayload.REASON_CANCEL,
            requestId
        )
    }

    private fun sendMessageToEditor(
        type: PostEditorMessageType,
        payload: Any? = null,
        id: String? = null
    ) {
        // Example: a GET_CONTENT type with a null payload and null id is serialized by Moshi and
        // formatted into "window.editor.postMessage(<json>);". If no view is attached, the message
        // is dropped.
        val request = PostEditorRequest(type.type, payload, id)
        val jsMessage = String.format(
            POST_MESSAGE_JS_FUNCTION,
            requestAdapter.toJson(request)
        )
        view?.sendMessageToEditor(jsMessage)
    }

    private fun handleErrorMessage() {
        // The connection state at the moment of the error picks the message: a generic failure
        // when online, a no-connection text when offline.
        if (networkStateProvider.isNetworkConnected()) {
            view?.showToast(stringsProvider.somethingWentWrong())
        } else {
            view?.showToast(stringsProvider.noConnection())
        }
    }

    companion object {
        const val POST_MESSAGE_JS_FUNCTION = "window.editor.postMessage(%s);"
        /**
         * JSON for an empty document holding a single paragraph, used whenever no model is
         * supplied.
         */
        const val PAYLOAD_EMPTY = "{\"type\":\"doc\",\"content\":[{\"type\":\"paragraph\"}]}"
        /**
         * Sent as the version field of every CREATE payload.
         */
        const val CURRENT_POST_EDITOR_VERSION = 3
    }
}
