/*
 * Presents a paged notification list and routes user actions on it, with RxJava subjects standing
 * between the view and the loader. The pipelines set up in init last as long as the presenter and
 * are held in compositeDisposable. One-off mark-read and dismiss requests go into
 * requestDisposable, which detach clears. The view is nullable, so output that arrives before
 * attach or after detach is dropped. A clicked payload is tracked, marked read, routed to a feed
 * item and then dispatched to the view. When isGlobal is set, the presenter also listens to the
 * session controller for read events raised elsewhere.
 */
package app.notifications

import app.analytics4.EventsProvider
import app.bindings.FeedView
import app.list.ListItem
import app.listeners.SessionController
import app.listeners.SessionListener
import app.feed.FeedItem.CardItem
import app.feed.FeedItem.ExternalUrlItem
import app.feed.FeedItem.HomeItem
import app.feed.FeedItem.InterestItem
import app.feed.FeedItem.NoItem
import app.feed.FeedItem.ReplyItem
import app.feed.FeedItem.ThreadItem
import app.feed.FeedItem.VideoItem
import app.feed.FeedItem.WebItem
import app.notification.DismissNotificationUseCase
import app.notification.MarkReadResult
import app.notification.NotificationItemRouter
import app.notification.NotificationReadRepository
import app.notification.feed.NotificationFilters
import app.paging.PagedListPresenter
import app.ui.extensions.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import recyclerscroll.RecyclerPositionInfo

/**
 * openItemPayloadUseCase and trackingUseCase are not stored as fields, because only the init
 * pipelines use them.
 */
internal class NotificationsPresenter(
    private val isGlobal: Boolean,
    private val siteId: String?,
    private val loader: PagedListPresenter,
    private val markAsReadUseCase: NotificationReadRepository,
    private val sendOpenEventUseCase: DismissNotificationUseCase,
    private val discussionNotificationEventHandler: SessionController,
    openItemPayloadUseCase: NotificationItemRouter,
    trackingUseCase: NotificationClickHandler,
    private val tracker: EventsProvider
) : SessionListener {

    private var view: FeedView? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * This is kept apart from compositeDisposable so that detach can cancel in-flight requests
     * while the long-lived pipelines stay subscribed for the next attach.
     */
    private val requestDisposable = CompositeDisposable()

    /**
     * The subjects exposed below as Observer are inputs fed by the view. The ones exposed as
     * Observable are outputs for it to subscribe to.
     */
    private val retrySubject = PublishSubject.create<Boolean>()
    private val itemsSubject = PublishSubject.create<List<ListItem>>()
    private val payloadSubject = PublishSubject.create<NotificationPayload>()
    private val positionSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val uriSubject = PublishSubject.create<String>()
    private val notificationIdSubject = PublishSubject.create<String>()
    private val swipeToRefreshSubject = PublishSubject.create<Unit>()
    private val refreshingSubject = PublishSubject.create<Boolean>()

    init {
        // This subscription is made before the loader is subscribed, so the first page the loader
        // emits already has a path to the view.
        itemsSubject.subscribe { view?.showItems(it) }.addTo(compositeDisposable)
        loader.observe()
            .subscribe { itemsSubject.onNext(it) }.addTo(compositeDisposable)
        retrySubject.subscribe { loader.requestRefresh() }.addTo(compositeDisposable)

        // request the next page once the list is scrolled close to its end
        positionSubject
            .filter { it.itemCount > 1 }
            .filter { it.position + 5 >= it.itemCount }
            .subscribe { loader.triggerRefresh() }
            .addTo(compositeDisposable)

        // The steps run in order: the click is tracked, then the read state is handled, and only
        // then is the payload routed and shown.
        payloadSubject
            .doOnNext { trackingUseCase.onNotificationItemClick(it) }
            .doOnNext { handlePayload(it) }
            .map { openItemPayloadUseCase.route(it) }
            .subscribe { type ->
                when (type) {
                    is ThreadItem -> view?.showThread(type)
                    is ReplyItem -> view?.showReplies(type)
                    is HomeItem -> view?.showEmptyState()
                    is InterestItem -> view?.showCategories(type)
                    is ExternalUrlItem -> view?.showSortOptions(type)
                    is VideoItem -> view?.showPostList(type)
                    is CardItem -> view?.showError(type)
                    is WebItem -> {
                        // Only the WebItem branch also marks its referred URI as read before it
                        // shows the item.
                        markUriAsRead(type.referredContentUri)
                        view?.showUserInfo(type)
                    }
                    is NoItem -> view?.showRetry()
                }
            }
            .addTo(compositeDisposable)

        // A swipe resets the loader and records a pull-to-refresh analytics event.
        swipeToRefreshSubject.subscribe {
            loader.reset()
            tracker.appNotificationsEvents()
                .pullRefresh()
        }.addTo(compositeDisposable)

        // The refreshing state turns true on a swipe and false on the next item list, whatever
        // triggered that list.
        swipeToRefreshSubject
            .map { true }
            .subscribe { refreshingSubject.onNext(it) }
            .addTo(compositeDisposable)
        itemsSubject
            .map { false }
            .subscribe { refreshingSubject.onNext(it) }
            .addTo(compositeDisposable)
    }

    /**
     * The list is changed locally only when the server reports Success. For any other result the
     * loaded items stay as they are.
     */
    private fun createTrackingConsumer(): Consumer<MarkReadResult> {
        return Consumer {
            if (it is MarkReadResult.Success) {
                loader.applyModifier(NotificationFilters.markAllRead())
            }
        }
    }

    /**
     * The id goes into notificationIdSubject at once, without waiting for either request. The
     * local read modifier is applied only after markAsRead succeeds.
     */
    private fun markLocalNotificationRead(notification: NotificationPayload.InboxNotificationPayload) {
        markAsReadUseCase.markAsRead(notification.id)
            .doOnSuccess { loader.applyModifier(NotificationFilters.markReadById(notification.id)) }
            .subscribe()
            .addTo(requestDisposable)
        // A dismiss request goes out only for a notification that was still unread when it was
        // clicked.
        if (!notification.isRead) {
            sendOpenEventUseCase.dismissRequest(notification.id).subscribe().addTo(requestDisposable)
        }

        notificationIdSubject.onNext(notification.id)
    }

    private fun handlePayload(payload: NotificationPayload) {
        when (payload) {
            is NotificationPayload.OnSiteNotificationPayload -> {
                // Already-read on-site payloads trigger nothing here. Unread ones notify the
                // session controller and emit their URI to uriStream.
                if (!payload.isRead) {
                    discussionNotificationEventHandler.onNotificationWithUriRead(payload.referredContentUri)
                    uriSubject.onNext(payload.referredContentUri)
                }
            }
            is NotificationPayload.InboxNotificationPayload -> {
                markLocalNotificationRead(payload)
            }
        }
    }


    private fun markUriAsRead(uri: String) {
        markAsReadUseCase.markUrisAsRead(listOf(uri))
            .doOnSuccess { loader.applyModifier(NotificationFilters.markUriRead(uri)) }
            .subscribe()
            .addTo(requestDisposable)
    }

    /**
     * Nothing happens when siteId is null or the result is not Success.
     */
    private fun createDiscussionConsumer(): Consumer<MarkReadResult> {
        return Consumer {
            siteId?.let { siteId ->
                if (it is MarkReadResult.Success) {
                    discussionNotificationEventHandler.onNotificationWithSiteIdRead(siteId)

                }
            }
        }
    }

    /**
     * The view must be set before triggerRefresh, so that items the loader emits in response can
     * reach it.
     */
    fun attach(view: FeedView) {
        this.view = view
        loader.triggerRefresh()
        if (isGlobal) discussionNotificationEventHandler.addListener(this)
    }

    val payloadStream: Observer<NotificationPayload> get() = payloadSubject

    /**
     * Only requestDisposable is cleared here, so the init pipelines keep running and resume
     * feeding the view after a later attach.
     */
    fun detach() {
        view = null

        with(requestDisposable) {
            clear()
        }
        if (isGlobal) discussionNotificationEventHandler.removeListener(this)
    }

    /**
     * Both success consumers run before the subscriber, so the list and listeners are updated
     * before the view reacts to the result.
     */
    fun markAllAsRead() {
        markAsReadUseCase.markAll()
            .doOnSuccess(createTrackingConsumer())
            .doOnSuccess(createDiscussionConsumer())
            .subscribe {
                when (it) {
                    is MarkReadResult.Success -> {
                        view?.hideProgress()
                    }
                    is MarkReadResult.Failed -> {
                        view?.setLoading(true)
                    }
                    is MarkReadResult.NoConnection -> {
                        view?.setLoading(false)
                    }
                }
            }
            .addTo(requestDisposable)
    }

    val notificationIdStream: Observable<String> get() = notificationIdSubject

    val uriStream: Observable<String> get() = uriSubject

    /**
     * This is called by the session controller when isGlobal registered this presenter. The loaded
     * items are updated through a modifier rather than a reload.
     */
    override fun onNotificationWithSiteIdRead(siteId: String) {
        loader.applyModifier(NotificationFilters.markSiteRead(siteId))
        view?.showTitle(siteId)
    }

    /**
     * The URI is also emitted to uriStream, the same stream that clicked on-site payloads feed.
     */
    override fun onNotificationWithUriRead(uri: String) {
        loader.applyModifier(NotificationFilters.markUriRead(uri))
        uriSubject.onNext(uri)
    }

    val retryStream: Observer<Boolean> get() = retrySubject

    val refreshingStream: Observable<Boolean> get() = refreshingSubject

    val positionStream: Observer<RecyclerPositionInfo> get() = positionSubject

    val swipeStream: Observer<Unit> get() = swipeToRefreshSubject

    /**
     * A new notification resets the loader, which refetches the list from the start.
     */
    override fun onNotificationReceived() = loader.reset()
}
