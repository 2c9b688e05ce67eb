/*
 * Builds Android notifications from InAppMessage payloads and posts them.
 * prepareNotificationBundle loads a circle-cropped avatar for AlternateContentType or a media
 * image for DefaultContentType on the io scheduler. buildNotification then assembles the
 * notification through NotificationComposer and applies sound through
 * NotificationSoundConfigurator. showNotification posts one notification and routes to its feed
 * item. processSummaryPayloads posts a batch on the main scheduler and adds a group summary when
 * more than one is present. Notification ids come from the hash of requestId, so a repeated id
 * replaces the earlier notification.
 */
package app.notification3

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.extensions.subscribeCallback
import app.image.BitmapFailure
import app.image.BitmapSuccess
import app.image.ImageResult
import app.image.NoBitmap
import app.inappmessage.AlternateContentType
import app.inappmessage.DefaultContentType
import app.inappmessage.InAppMessage
import app.notifications.feed.FeedItemRouter
import app.ui.extensions.notifyIfEnabled
import com.bumptech.glide.request.RequestOptions
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import launch.LaunchIntentFactory

class NotificationDispatcher(
    private val context: Context,
    private val extendedBuilder: NotificationComposer,
    private val notificationManager: NotificationManager,
    private val imageLoader: MediaLoader,
    private val feedItemRouter: FeedItemRouter,
    private val ringerManager: NotificationSoundConfigurator,
    private val schedulerProvider: SchedulerProvider,
    private val homePushIntentFactory: LaunchIntentFactory,
    private val notificationPayloadFilter: NotificationsPayloadFilter
) {

    companion object {
        private const val DEFAULT_CHANNEL_ID = "Default"
        private const val SILENT_CHANNEL_ID = "Silent"
        private const val SUMMARY_GROUP = "com.midelin.app.notifications.summary.group"
    }

    private fun buildNotification(
        avatar: Bitmap? = null,
        image: Bitmap? = null,
        payload: InAppMessage,
        isSummary: Boolean = false
    ): Notification {
        // This is the same hash the posting methods use as the notification id, so the id passed
        // to addActions matches the posted notification.
        val notificationId = payload.requestId.hashCode()

        val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_fandom_notification)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setContentText(payload.message)
            .setAutoCancel(true)
            .also { with(extendedBuilder) { it.setAvatar(avatar) } }
            .also { with(extendedBuilder) { it.setTitle(payload.title) } }
            .also { with(extendedBuilder) { it.applyStyle(image, payload.message) } }
            .also { with(extendedBuilder) { it.addActions(notificationId, payload) } }

        // Only batch posts join SUMMARY_GROUP so that the summary can collapse them. Notifications
        // from showNotification stay ungrouped.
        if (isSummary) {
            builder.setGroup(SUMMARY_GROUP)
        }

        // The suppression flag lets the sound configurator vary sound per notification. The
        // summary call leaves it out and gets that parameter's default.
        ringerManager.applySound(builder, notificationPayloadFilter.isSuppressed())
        return builder.build()
    }

    /**
     * This is the group parent. The shared group key plus setGroupSummary(true) lets the system
     * bundle the children under it. It carries no avatar or image.
     */
    private fun buildSummaryNotification(): Notification {
        val title = context.getString(R.string.notifications_summary_title)
        val content = context.getString(R.string.notifications_summary_content, "\uD83D\uDD25")
        // Request code 0 with FLAG_IMMUTABLE sets an explicit mutability flag, which newer Android
        // versions require for PendingIntent.
        val summaryIntent = PendingIntent.getActivity(
            context, 0,
            homePushIntentFactory.summaryIntent(),
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_fandom_notification)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setContentText(content)
            .setAutoCancel(true)
            .setGroup(SUMMARY_GROUP)
            .setContentIntent(summaryIntent)
            .setGroupSummary(true)
            .also { with(extendedBuilder) { it.setTitle(title) } }
            .also { with(extendedBuilder) { it.applyStyle(null, content) } }

        ringerManager.applySound(builder)
        return builder.build()
    }

    /**
     * Children are posted before the summary. For example, three bundles give three posts plus a
     * summary under id 0, one bundle gives a single post with no summary, and an empty list posts
     * nothing.
     */
    private fun postGroupedBundles(bundles: List<NotificationBundle>) {
        bundles.forEach {
            val notificationId = it.payload.requestId.hashCode()
            notificationManager.notifyIfEnabled( notificationId, it.notification)
        }

        if (bundles.size > 1) {
            notificationManager.notifyIfEnabled(0, buildSummaryNotification())
        }
    }

    /**
     * Unlike the batch path, a single post also calls openFeedItem with the payload's action and
     * url.
     */
    private fun postNotification(payload: InAppMessage, notification: Notification) {
        notificationManager.notifyIfEnabled(payload.requestId.hashCode(),notification)
        feedItemRouter.openFeedItem(payload.action, payload.url)
    }

    /**
     * A missing avatar becomes an empty string, which MediaLoader turns into NoBitmap without a
     * request. circleCrop replaces the default request options, and the load is subscribed on the
     * io scheduler.
     */
    private fun prepareAvatar(payload: InAppMessage): Single<ImageResult> {
        return Single.just(payload.avatar ?: "")
            .flatMap { avatar ->
                imageLoader.load(avatar, RequestOptions().circleCrop())
                    .subscribeOn(schedulerProvider.io())
            }
    }

    /**
     * Same flow as prepareAvatar, but it uses MediaLoader's default request options.
     */
    private fun prepareMedia(payload: InAppMessage): Single<ImageResult> {
        return Single.just(payload.imageUrl ?: "")
            .flatMap { imageUrl ->
                imageLoader.load(imageUrl)
                    .subscribeOn(schedulerProvider.io())
            }
    }

    private fun prepareNotificationBundle(
        payload: InAppMessage,
        isSummary: Boolean = false
    ): Single<NotificationBundle> {
        // For both content types, a NoBitmap or BitmapFailure result still builds a notification,
        // only without a bitmap.
        val createNotification = when (payload.contentType) {
            is AlternateContentType -> prepareAvatar(payload).map { result ->
                when (result) {
                    is BitmapSuccess -> buildNotification(
                        avatar = result.bitmap,
                        payload = payload,
                        isSummary = isSummary
                    )

                    is NoBitmap, BitmapFailure -> buildNotification(
                        payload = payload,
                        isSummary = isSummary
                    )
                }
            }

            is DefaultContentType -> prepareMedia(payload).map { result ->
                when (result) {
                    is BitmapSuccess -> buildNotification(
                        image = result.bitmap,
                        payload = payload,
                        isSummary = isSummary
                    )

                    is NoBitmap, BitmapFailure -> buildNotification(
                        payload = payload,
                        isSummary = isSummary
                    )
                }
            }
        }
        // The payload is kept with its notification so the posting code can take the id and the
        // route from it.
        return createNotification.map { NotificationBundle(payload, it) }
    }

    /**
     * The subscription from subscribeCallback is not returned, so the caller cannot cancel the
     * post.
     */
    fun showNotification(payload: InAppMessage) {
        prepareNotificationBundle(payload)
            .subscribeCallback { notificationData ->
                postNotification(notificationData.payload, notificationData.notification)
            }
    }

    /**
     * flatMap runs the loads concurrently, so list order follows completion order, not input
     * order. toList waits for every bundle, and posting then moves to the main scheduler. An empty
     * list completes without posting. An error from any load fails the Completable, and
     * doOnSuccess, and with it every post, is skipped.
     */
    fun processSummaryPayloads(list: List<InAppMessage>): Completable {
        return Observable.fromIterable(list)
            .flatMap { prepareNotificationBundle(it, true).toObservable() }
            .toList()
            .observeOn(schedulerProvider.main())
            .doOnSuccess { delayedNotifications -> postGroupedBundles(delayedNotifications) }
            .ignoreElement()
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createDefaultChannel() {
        // Returning early when the channel exists makes repeated calls harmless and leaves the
        // existing channel unchanged.
        if (notificationManager.getNotificationChannel(DEFAULT_CHANNEL_ID) != null) {
            return
        }
        val name = context.getString(R.string.general_channel)
        val channel = NotificationChannel(
            DEFAULT_CHANNEL_ID, name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Sound must be configured before createNotificationChannel, because the app cannot change
        // a created channel's sound afterwards.
        ringerManager.configureChannel(channel)
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createSilentChannel() {
        if (notificationManager.getNotificationChannel(SILENT_CHANNEL_ID) != null) {
            return
        }
        val name = context.getString(R.string.silent_channel)
        // IMPORTANCE_LOW makes notifications on this channel show without sound.
        val channel = NotificationChannel(SILENT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
        ringerManager.configureChannel(channel)
        notificationManager.createNotificationChannel(channel)
    }
}
