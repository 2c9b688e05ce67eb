/*
 * Connects a native post editor screen to a JavaScript editor running inside its view. Each JSON
 * message from the editor enters through handle, is parsed into a response and routed by its type.
 * Replies go back through postMessage as window.editor.postMessage calls. Content and emptiness
 * updates are republished through BehaviorSubjects, and readySubject holds back the initial CREATE
 * message until markReady is called. attach has to run before initContent so that the view exists,
 * and detach drops the view and clears the subscriptions held in disposables.
 */
package app.discussion

import app.bridge.BridgeMessageType
import app.core.DurationConverter
import app.core.MessageHandler
import com.cydanix.discussions.domain.ImageCreator
import app.discussions.requests.OpenGraphRepository
import app.discussions.requests.UserSearchRepository
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.utils.StringsProvider
import app.discussions2.JsonModelParser
import app.ui.extensions.addTo
import io.reactivex.subjects.BehaviorSubject
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.post.creation.helper.OpenGraphResult
import com.cydanix.discussions.post.creation.posteditor.model.Entity
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorReasonPayload
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorRequest
import com.cydanix.discussions.post.creation.posteditor.model.PostEditorResponse
import com.cydanix.discussions.post.creation.posteditor.model.RequestPayload
import com.cydanix.discussions.post.creation.posteditor.model.ResponsePayload
import com.cydanix.discussions.image.toContentImage
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import social.api.NegatableMatcher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.discussions.data.creator.ImageResult
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

class PostEditorPresenter2(
    private val siteId: String,
    moshi: Moshi,
    private val imageCreator: ImageCreator,
    private val schedulerProvider: SchedulerProvider,
    private val openGraphLoader: OpenGraphRepository,
    private val jsonModelParser: JsonModelParser,
    private val contentManager: PostEditorParent,
    private val editorType: PostEditorType,
    private val networkStateProvider: NegatableMatcher,
    private val stringsProvider: StringsProvider,
    private val userLoader: UserSearchRepository,
    private val durationProvider: DurationConverter
) : MessageHandler, PostEditorContentView {

    /**
     * Null before attach and after detach; every use goes through ?., so toasts, pickers and
     * outgoing messages are silently dropped while detached.
     */
    private var view: PostEditorView? = null

    /**
     * Serializes outgoing requests into the JSON argument of window.editor.postMessage.
     */
    private val requestAdapter: JsonAdapter<PostEditorRequest> = moshi.adapter(PostEditorRequest::class.java)
    /**
     * Parses incoming editor messages in handle; a null result ends handling with no reply.
     */
    private val responseAdapter: JsonAdapter<PostEditorResponse> = moshi.adapter(PostEditorResponse::class.java)

    private val disposables = CompositeDisposable()

    /**
     * Replays the latest content to new observers of observeContent; setTitle and EDITOR_CONTENT
     * messages both emit here.
     */
    private val contentSubject: BehaviorSubject<PostEditorContent> = BehaviorSubject.create()

    /**
     * Carries the editor's emptiness flag, replayed to subscribers of observeEvents.
     */
    private val stateSubject: BehaviorSubject<PostEditorState> = BehaviorSubject.create()

    /**
     * Starts at false, so initContent's filter holds the CREATE message until markReady emits
     * true; take(1) there means later emissions are ignored.
     */
    private val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Id of the latest IMAGE_UPLOAD request from the editor; the image result and sendErrorState
     * reply under it, and it is null until the first such request.
     */
    private var lastImageRequestId: String? = null

    private fun handleEditorContent(payload: ResponsePayload?) {
        // Content is published only when both body and attachments are present; otherwise the
        // message is ignored.
        if (payload?.body != null && payload.attachments != null) {
            contentSubject.onNext(PostEditorContent(rawContent = payload.body, jsonModel = payload.jsonModel, attachments = payload.attachments))
        }
    }

    private fun handleEditorState(payload: ResponsePayload?) {
        if (payload != null) {
            // A payload without isContentEmpty emits nothing.
            val isEmpty = payload.isContentEmpty ?: return
            stateSubject.onNext(PostEditorState(isEmpty))
        }
    }

    private fun updateStatusText() {
        // A true match shows the generic error text and a false one shows the no-connection text;
        // the other handlers also treat a false match as offline.
        if (networkStateProvider.matches()) {
            view?.showToast(stringsProvider.somethingWentWrong())
        } else {
            view?.showToast(stringsProvider.noConnection())
        }
    }

    private fun handleImageUpload(requestId: String?) {
        lastImageRequestId = requestId
        // lastImageRequestId is set first, so an offline error is sent under this request's id and no
        // upload prompt is shown.
        if (!networkStateProvider.matches()) {
            sendErrorState(true)
        } else {
            view?.showImagePicker()
        }
    }

    private fun handleOpenGraph(response: PostEditorResponse) {
        // Offline, the editor gets an ERROR reply under its message id and nothing is fetched;
        // with a null uri no reply is sent at all.
        if (!networkStateProvider.matches()) {
            sendError(response.id)
        } else {
            response.payload?.uri?.let {
                loadOpenGraph(response.id, it)
            }
        }
    }

    private fun handleTracking(payload: ResponsePayload?) {
        if (payload != null) {
            val action = payload.action
            // An action is tracked only when both action and label are non-empty.
            if (!action.isNullOrEmpty()) {
                val label = payload.label
                if (!label.isNullOrEmpty()) {
                    DiscussionsTracker.trackAction(action, label)
                }
            }
        }
    }

    private fun handleUserSuggestions(messageId: String?, payload: ResponsePayload?) {
        // With a prefix, results are posted asynchronously under the request id; without one, an
        // empty map is posted at once, so the editor still gets an answer.
        payload?.userNamePrefix?.let {
            userLoader.searchUsers(this.siteId, it).subscribe { users ->
                postMessage(BridgeMessageType.USER_SUGGESTIONS, users, messageId)
            }.addTo(disposables)
        } ?: postMessage(BridgeMessageType.USER_SUGGESTIONS, emptyMap<String, String>(), messageId)
    }

    private fun hideSpinnerOnFirstJavascriptMessage(response: PostEditorResponse) {
        // Treats the message with id "1" as the first one and hides the spinner after
        // durationProvider.convert(100) milliseconds; scheduleSpinnerHidingFallback covers the
        // case where it never arrives.
        if (response.id == "1") {
            schedulerProvider.main().scheduleDirect({
                view?.hideSpinner()
            }, durationProvider.convert(100), TimeUnit.MILLISECONDS).addTo(disposables)
        }
    }

    private fun startPolling() {
        // Every 500 ms this asks the editor for its content through showPreview; the
        // EDITOR_CONTENT replies feed contentSubject, and polling stops only when detach clears
        // disposables.
        Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(schedulerProvider.main()).subscribe {
            showPreview()
        }.addTo(disposables)
    }

    /**
     * Returns false when no view is attached.
     */
    private fun isDarkMode() = view?.isDarkMode() ?: false

    private fun loadOpenGraph(messageId: String?, uri: String) {
        // Errors are turned into Empty, so both failures and non-Success results end in sendError.
        openGraphLoader.fetchOpenGraph(uri).onErrorReturn {
            OpenGraphResult.Empty
        }.subscribe { openGraphResult ->
            when (openGraphResult) {
                is OpenGraphResult.Success -> postMessage(BridgeMessageType.OPEN_GRAPH, openGraphResult.openGraph, messageId)
                else -> sendError(messageId)
            }
        }.addTo(disposables)
    }

    private fun sendError(messageId: String?) {
        updateStatusText()
        // REASON_CANCEL under the request's id tells the editor to give up on that pending
        // request.
        postMessage(BridgeMessageType.ERROR, PostEditorReasonPayload.REASON_CANCEL, messageId)
    }

    private fun scheduleSpinnerHidingFallback() {
        // This task is not added to disposables, so it still runs after detach; view?. makes it do
        // nothing then.
        schedulerProvider.main().scheduleDirect({
            view?.hideSpinner()
        }, 1000, TimeUnit.MILLISECONDS)
    }

    private fun postMessage(type: BridgeMessageType, payload: Any?, id: String?) {
        val request = PostEditorRequest(type.value, payload, id)
        view?.sendMessageToEditor(String.format("window.editor.postMessage(%s);", requestAdapter.toJson(request)))
    }

    private fun sendPostContent(content: String?, attachments: Attachments?, isDarkTheme: Boolean) {
        // A null body falls back to a document with one empty paragraph, and null attachments fall
        // back to an empty Attachments.
        val entity = Entity(
            body = content ?: "{\"type\":\"doc\",\"content\":[{\"type\":\"paragraph\"}]}",
            attachments = attachments ?: Attachments()
        )
        // Language code only, for example "en" for an English locale.
        val locale = Locale.getDefault().language
        val isReply = editorType.equals(PostEditorType.REPLY)
        val requestPayload = RequestPayload(entity, locale, isReply, isDarkTheme, 3)
        // CREATE carries no id because it starts the editor rather than answering a request.
        postMessage(BridgeMessageType.CREATE, requestPayload, null)
    }

    fun attach(view: PostEditorView) {
        this.view = view
        // Hands this presenter to contentManager as its content provider.
        contentManager.setContentProvider(this)
    }

    fun detach() {
        view = null
        // clear disposes current subscriptions but leaves the composite usable, so a later attach
        // and initContent can add new ones.
        disposables.clear()
    }

    fun markReady() {
        // Releases any initContent subscription waiting on readiness.
        readySubject.onNext(true)
    }

    /**
     * With updateStatus false, only the ERROR message is sent and no toast is shown.
     */
    fun sendErrorState(updateStatus: Boolean) {
        if (updateStatus) {
            updateStatusText()
        }
        postMessage(BridgeMessageType.ERROR, PostEditorReasonPayload.REASON_CANCEL, lastImageRequestId)
    }

    /**
     * A non-Success result and an error both end in sendErrorState(true). Only Success posts
     * IMAGE_UPLOAD under lastImageRequestId.
     */
    fun onImageSelected(image: LocalImage) {
        imageCreator.createImage(siteId, image).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn {
                // Error code 0 routes any failure into the else branch below.
                ImageResult.Error(0)
            }
            .subscribe({ result ->
                when (result) {
                    is ImageResult.Success -> postMessage(BridgeMessageType.IMAGE_UPLOAD, result.image.toContentImage(), lastImageRequestId)
                    else -> sendErrorState(true)
                }
            }, {
                sendErrorState(true)
            })
            .addTo(disposables)
    }

    override fun handle(message: String) {
        val response = responseAdapter.fromJson(message) ?: return

        // Runs before routing, so the first message counts whatever its type.
        hideSpinnerOnFirstJavascriptMessage(response)

        val type = response.type
        // Unrecognized types fall through every branch and are ignored.
        if (type == BridgeMessageType.EDITOR_CONTENT.value) {
            handleEditorContent(response.payload)
        } else if (type == BridgeMessageType.EDITOR_STATE.value) {
            handleEditorState(response.payload)
        } else if (type == BridgeMessageType.IMAGE_UPLOAD.value) {
            handleImageUpload(response.id)
        } else if (type == BridgeMessageType.OPEN_GRAPH.value) {
            handleOpenGraph(response)
        } else if (type == BridgeMessageType.TRACKING.value) {
            handleTracking(response.payload)
        } else if (type == BridgeMessageType.USER_SUGGESTIONS.value) {
            handleUserSuggestions(response.id, response.payload)
        }
    }

    override fun observeEvents(): Observable<PostEditorState> = stateSubject

    override val disposable: CompositeDisposable
        get() = disposables

    /**
     * Emits content with only a title set; the other fields keep PostEditorContent's defaults.
     */
    fun setTitle(title: String) { contentSubject.onNext(PostEditorContent(title = title)) }

    override fun initContent(editablePostContent: EditablePostContent, shouldPoll: Boolean, clearBusy: Boolean) {
        // The title is shown at once; the body waits until the editor is ready.
        view?.setTitle(editablePostContent.title)

        readySubject.filter { it }.take(1).subscribe {
            // A null or empty model gets the same one-paragraph document as sendPostContent;
            // otherwise the map is cast and serialized.
            val modelJson = if (editablePostContent.jsonModel.isNullOrEmpty()) "{\"type\":\"doc\",\"content\":[{\"type\":\"paragraph\"}]}" else jsonModelParser.toJson(@Suppress("UNCHECKED_CAST") (editablePostContent.jsonModel as Map<String, Any>))
            sendPostContent(modelJson, editablePostContent.attachments, isDarkMode())
            // Hides the spinner after 1000 ms even if no message with id "1" arrives.
            scheduleSpinnerHidingFallback()
            if (clearBusy) {
                view?.focusEditor(false)
            }
            if (shouldPoll) {
                startPolling()
            }
        }.addTo(disposables)
    }

    override fun showPreview() {
        // The editor replies asynchronously with EDITOR_CONTENT, which handleEditorContent
        // publishes.
        postMessage(BridgeMessageType.GET_CONTENT, null, null)
    }

    override fun observeContent(): Observable<PostEditorContent> = contentSubject
}
