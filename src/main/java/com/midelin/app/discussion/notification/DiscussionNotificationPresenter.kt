/*
 * Presenter for a notification list that links a paged loader, mark-as-read requests and
 * navigation to a view through RxJava subjects. The init block wires input subjects (clicks,
 * scroll positions, retries, swipe-to-refresh) to loader calls and view methods. Loader emissions
 * flow through itemsSubject into the view's list. A clicked notification is tracked, marked read
 * and turned into an open payload that picks the screen the view opens. attachView and detachView
 * bound the view's lifetime and start the first data request; for a global presenter they also
 * register it for read and arrival events shared through the event handler.
 */
package com.midelin.app.discussion.notification

import com.midelin.app.discussion.DiscussionNotificationView
import com.midelin.app.discussion.notification.domain.ItemModifiers
import com.midelin.app.discussion.notification.domain.handler.OpenItemPayload
import com.midelin.app.discussion.notification.domain.usecase.CreateOpenItemPayloadUseCase
import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadResponse
import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadUseCase
import com.midelin.app.discussion.notification.domain.usecase.SendOpenEventUseCase
import com.midelin.app.shared.loader.AdapterLoader
import com.midelin.app.tracking.Tracker
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.RecyclerPositionInfo
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.notification.NotificationEventListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * isGlobal decides whether the presenter listens to the shared event handler while attached; a
 * non-null siteId makes a successful mark-all also broadcast that site as read.
 */
class DiscussionNotificationPresenter(
    private val isGlobal: Boolean,
    private val siteId: String?,
    private val loader: AdapterLoader,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val sendOpenEventUseCase: SendOpenEventUseCase,
    private val discussionNotificationEventHandler: DiscussionNotificationEventHandler,
    openItemPayloadUseCase: CreateOpenItemPayloadUseCase,
    trackingUseCase: NotificationTrackingUseCase,
    private val tracker: Tracker
) : NotificationEventListener {

    companion object {
        private const val SWIPE_REFRESH_ENABLED = true
        private const val SWIPE_REFRESH_DISABLED = false
    }

    /**
     * Null while detached, so every view call below uses ?. and results that arrive then are
     * dropped.
     */
    private var view: DiscussionNotificationView? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only one-shot requests, kept apart from compositeDisposable so detachView can cancel
     * them without tearing down the init wiring.
     */
    private val requestDisposable = CompositeDisposable()
    private val retrySubject = PublishSubject.create<Boolean>()
    /**
     * PublishSubject, so a list emitted before the view attaches is not replayed; each emission
     * also ends the refreshing state.
     */
    private val itemsSubject = PublishSubject.create<List<AdapterItem>>()
    private val clickSubject = PublishSubject.create<CommonNotificationPayload>()
    private val positionEventSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val markUriAsReadSubject = PublishSubject.create<String>()
    private val markIdAsReadSubject = PublishSubject.create<String>()
    private val swipeToRefreshSubject = PublishSubject.create<Unit>()
    private val swipeRefreshingSubject = PublishSubject.create<Boolean>()

    init {
        itemsSubject
            .subscribe { adapterItems ->
                view?.presentList(adapterItems)
            }
            .addTo(compositeDisposable)

        loader
            .observe()
            .subscribe {
                itemsSubject.onNext(it)
            }
            .addTo(compositeDisposable)

        retrySubject
            .subscribe {
                loader.recoverFromError()
            }
            .addTo(compositeDisposable)

        // Load the next page once the list is scrolled close to its end
        positionEventSubject
            .filter { it.itemCount > 1 }
            .filter { it.position + 5 >= it.itemCount }
            .subscribe {
                // Fires when position + 5 >= itemCount and there is more than one item: with 20
                // items, position 15 triggers (20 >= 20) but 14 does not. Each qualifying scroll
                // event calls requestData again, since nothing here filters repeats.
                loader.requestData()
            }
            .addTo(compositeDisposable)

        // The steps run in order for each click: track the click, mark it read, then map it to an
        // open payload that selects the navigation target.
        clickSubject
            .doOnNext {
                trackingUseCase.trackEvent(it)
            }
            .doOnNext {
                // Marking read happens before navigation, so read-state events go out even if the
                // view is already detached.
                markNotificationAsRead(it)
            }
            .map {
                openItemPayloadUseCase.create(it)
            }
            .subscribe {
                when (it) {
                    is OpenItemPayload.ThreadItem -> view?.openThread(it)
                    is OpenItemPayload.ReplyItem -> view?.openReply(it)
                    is OpenItemPayload.HomeItem -> view?.openHome()
                    is OpenItemPayload.InterestItem -> view?.openInterest(it)
                    is OpenItemPayload.ExternalUrlItem -> view?.openExternalUrl(it)
                    is OpenItemPayload.VideoItem -> view?.openVideoItem(it)
                    is OpenItemPayload.CardItem -> view?.openCardItem(it)
                    is OpenItemPayload.WebItem -> {
                        // Web items also mark their referred content URI as read on the server
                        // before the webview opens.
                        markUriAsRead(it.referredContentUri)
                        view?.openWebview(it)
                    }
                    is OpenItemPayload.UnrecognizedItem -> view?.displayUnrecognizedItem()
                }
            }
            .addTo(compositeDisposable)

        swipeToRefreshSubject
            .subscribe {
                loader.reloadData()
                tracker.appNotification().pullToRefresh()
            }
            .addTo(compositeDisposable)

        // A second subscription to the same swipe events turns the refreshing indicator on; the
        // itemsSubject mapping below turns it off when the loader next emits a list.
        swipeToRefreshSubject
            .map { SWIPE_REFRESH_ENABLED }
            .subscribe {
                swipeRefreshingSubject.onNext(it)
            }
            .addTo(compositeDisposable)

        itemsSubject
            .map { SWIPE_REFRESH_DISABLED }
            .subscribe {
                swipeRefreshingSubject.onNext(it)
            }
            .addTo(compositeDisposable)
    }

    private fun markNotificationAsRead(notification: CommonNotificationPayload) {
        // On-site items only act when unread and do not call markAsReadUseCase here; push items
        // always go to markLocalNotificationAsRead, whatever their read flag.
        when (notification) {
            is CommonNotificationPayload.OnSiteNotificationPayload -> {
                if (!notification.isRead) {
                    discussionNotificationEventHandler.onNotificationWithUriRead(notification.referredContentUri)
                    markUriAsReadSubject.onNext(notification.referredContentUri)
                }
            }
            is CommonNotificationPayload.NotificationPayload -> {
                markLocalNotificationAsRead(notification)
            }
        }
    }

    private fun markLocalNotificationAsRead(notification: CommonNotificationPayload.NotificationPayload) {
        // The id is sent for marking even if already read; the loader item changes only after the
        // request succeeds.
        markAsReadUseCase
            .markIdAsRead(notification.id)
            .doAfterSuccess {
                loader.modifyMatchingItem(ItemModifiers.markIdAsRead(notification.id))
            }
            .subscribe()
            .addTo(requestDisposable)
        // The open event goes out only for unread notifications, so reopening a read one sends no
        // second event.
        if (!notification.isRead) {
            sendOpenEventUseCase
                .sendOpenEvent(notification.id)
                .subscribe()
                .addTo(requestDisposable)
        }
        // Emitted at once, not after the request completes.
        markIdAsReadSubject.onNext(notification.id)
    }

    fun attachView(view: DiscussionNotificationView) {
        this.view = view
        // Loads the first page on every attach.
        loader.requestData()
        if (isGlobal) discussionNotificationEventHandler.addEventListener(this)
    }

    fun detachView() {
        this.view = null
        // Clearing disposes any pending mark-as-read request; the subscriptions made in init stay.
        requestDisposable.clear()
        if (isGlobal) discussionNotificationEventHandler.removeEventListener(this)
    }

    private fun markUriAsRead(referredContentUri: String) {
        markAsReadUseCase
            .markUriAsRead(listOf(referredContentUri))
            .doAfterSuccess {
                loader.modifyMatchingItem(ItemModifiers.markUriAsRead(referredContentUri))
            }
            .subscribe()
            .addTo(requestDisposable)
    }

    fun markAllAsRead() {
        // Failure and NetworkError arrive as success values, not errors, so both consumers check
        // for Success themselves. doAfterSuccess runs after the subscriber, so the view reacts
        // before the loader and site broadcast are updated.
        markAsReadUseCase
            .markAllAsRead()
            .doAfterSuccess(markAllAsReadInLoader())
            .doAfterSuccess(notifyMarkAllAsReadForSiteId())
            .subscribe {
                when (it) {
                    is MarkAsReadResponse.Success -> view?.markAllAsRead()
                    is MarkAsReadResponse.Failure -> view?.showError(true)
                    is MarkAsReadResponse.NetworkError -> view?.showError(false)
                }
            }
            .addTo(requestDisposable)
    }

    private fun markAllAsReadInLoader(): Consumer<MarkAsReadResponse> =
        Consumer {
            if (it is MarkAsReadResponse.Success) {
                loader.modifyMatchingItem(ItemModifiers.markAllAsRead())
            }
        }

    /**
     * Any new notification reported by the handler reloads the whole list.
     */
    override fun onNotificationReceived() {
        loader.reloadData()
    }

    override fun onNotificationWithSiteIdRead(siteId: String) {
        loader.modifyMatchingItem(ItemModifiers.markSiteIdAsRead(siteId))
        view?.markSiteIdAsRead(siteId)
    }

    private fun notifyMarkAllAsReadForSiteId(): Consumer<MarkAsReadResponse> =
        Consumer {
            // Skipped for a presenter with no siteId and for any non-Success response.
            if (siteId != null && it is MarkAsReadResponse.Success) {
                discussionNotificationEventHandler.onNotificationWithSiteIdRead(siteId)
            }
        }

    override fun onNotificationWithUriRead(uri: String) {
        loader.modifyMatchingItem(ItemModifiers.markUriAsRead(uri))
        // Forwards the URI to markUriAsReadObservable subscribers without a server call, because
        // the read was reported elsewhere.
        markUriAsReadSubject.onNext(uri)
    }

    /**
     * These accessors expose the same subjects, as Observer for inputs pushed in from the view and
     * as Observable for outputs read from it.
     */
    fun retryObserver(): Observer<Boolean> = retrySubject

    fun clickObserver(): Observer<CommonNotificationPayload> = clickSubject

    fun scrollEventsObserver(): Observer<RecyclerPositionInfo> = positionEventSubject

    fun markUriAsReadObservable(): Observable<String> = markUriAsReadSubject

    fun markIdAsReadObservable(): Observable<String> = markIdAsReadSubject

    fun swipeToRefreshObserver(): Observer<Unit> = swipeToRefreshSubject

    fun swipeRefreshingObservable(): Observable<Boolean> = swipeRefreshingSubject
}
