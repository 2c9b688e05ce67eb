/*
 * Builds and posts Android notifications from payloads, loading an avatar or media image first.
 * processPayload handles one payload and records a view with pushTracker. processSummaryPayloads
 * prepares a batch, posts each item into a shared group, and adds a group summary when more than
 * one was built. Both paths use prepareNotification, which picks the image by content type and
 * wraps the result with its payload in a NotificationBundle. Notification ids come from the
 * payload's requestId hash, and the channel methods create each channel once.
 */
package com.midelin.app.push.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.midelin.app.R
import com.midelin.app.home.intent.HomePushIntentFactory
import com.midelin.app.image.BitmapFailure
import com.midelin.app.image.BitmapResult
import com.midelin.app.image.BitmapSuccess
import com.midelin.app.image.NoBitmap
import com.midelin.app.push.handler.payload.MediaContent
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.UserContent
import com.midelin.app.push.tracker.PushTracker
import com.midelin.app.shared.rx.subscribeSingle
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class NotificationCreator @Inject constructor(
    @ForApplication val context: Context,
    private val extendedBuilder: ExtendedBuilder,
    private val notificationManager: NotificationManager,
    private val imageLoader: NotificationImageLoader,
    private val pushTracker: PushTracker,
    private val ringerManager: NotificationRingerManager,
    private val schedulerProvider: SchedulerProvider,
    private val homePushIntentFactory: HomePushIntentFactory,
    private val notificationPayloadFilter: NotificationPayloadFilter
) {

    /**
     * The notification is posted in the subscription callback after the image load finishes. Only
     * this path calls pushTracker.view.
     */
    fun processPayload(payload: NotificationPayload) {
        prepareNotification(payload)
            .subscribeSingle {
                displayNotification(it.payload, it.notification)
            }
    }

    /**
     * toList collects every bundle before any is posted, so the batch appears together on the main
     * scheduler. An empty list posts nothing, not even the summary.
     */
    fun processSummaryPayloads(list: List<NotificationPayload>): Completable {
        return Observable.fromIterable(list)
            .flatMap { prepareNotification(it, true).toObservable() }
            .toList()
            .observeOn(schedulerProvider.main())
            .doOnSuccess {
                displayDelayedNotifications(it)
            }
            .ignoreElement()
    }

    /**
     * User content puts the circle-cropped avatar in the small-image slot, and media content puts
     * its image in the big-image slot. NoBitmap and BitmapFailure both fall back to a notification
     * with no image.
     */
    private fun prepareNotification(payload: NotificationPayload, isSummary: Boolean = false): Single<NotificationBundle> =
        when (payload.contentType) {
            is UserContent -> prepareAvatar(payload)
                .map {
                    when (it) {
                        is BitmapSuccess -> buildNotification(it.bitmap, null, payload, isSummary)
                        is NoBitmap, BitmapFailure -> buildNotification(null, null, payload, isSummary)
                    }
                }
            is MediaContent -> prepareMedia(payload)
                .map {
                    when (it) {
                        is BitmapSuccess -> buildNotification(null, it.bitmap, payload, isSummary)
                        is NoBitmap, BitmapFailure -> buildNotification(null, null, payload, isSummary)
                    }
                }
        }.map { NotificationBundle(payload, it) }

    private fun prepareAvatar(payload: NotificationPayload): Single<BitmapResult> =
        Single.just(payload.avatar.orEmpty()).flatMap {
            imageLoader.loadImage(it, RequestOptions().circleCrop())
                .subscribeOn(schedulerProvider.io())
        }

    private fun prepareMedia(payload: NotificationPayload): Single<BitmapResult> =
        Single.just(payload.imageUrl.orEmpty()).flatMap {
            imageLoader.loadImage(it)
                .subscribeOn(schedulerProvider.io())
        }

    private fun buildNotification(smallImage: Bitmap?, bigImage: Bitmap?, payload: NotificationPayload, isSummary: Boolean): Notification {
        // parseActions receives the same id that the display methods later pass to notify. Posting
        // with a repeated requestId replaces the earlier notification.
        val notificationId = payload.requestId.hashCode()
        val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL)
            .setSmallIcon(R.drawable.ic_fandom_notification)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setContentText(payload.message)
            .setAutoCancel(true)
        // Each run passes on the previous call's result, but that result is dropped and builder
        // itself is built below. These helpers therefore only take effect through changes they
        // make to builder.
        builder
            .run { extendedBuilder.setAvatar(this, smallImage) }
            .run { extendedBuilder.setOptionalTitle(this, payload.title) }
            .run { extendedBuilder.setNotificationStyle(this, bigImage, payload.message) }
            .run { extendedBuilder.parseActions(this, notificationId, payload) }
        // Only batch notifications join the summary group, so a single processPayload notification
        // is never grouped.
        if (isSummary) {
            builder.setGroup(SUMMARY_GROUP_KEY)
        }
        // shouldPlaySound is evaluated once per notification, at build time.
        ringerManager.apply(builder, notificationPayloadFilter.shouldPlaySound())
        return builder.build()
    }

    private fun buildSummaryNotification(): Notification {
        val title = context.getString(R.string.notifications_summary_title)
        val content = context.getString(R.string.notifications_summary_content, "\uD83D\uDD25")
        // Marked as the group summary for SUMMARY_GROUP_KEY, this notification opens the home
        // summary intent when tapped.
        val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL)
            .setSmallIcon(R.drawable.ic_fandom_notification)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setContentText(content)
            .setAutoCancel(true)
            .setGroup(SUMMARY_GROUP_KEY)
            .setContentIntent(PendingIntent.getActivity(context, 0, homePushIntentFactory.openSummaryIntent(), PendingIntent.FLAG_IMMUTABLE))
            .setGroupSummary(true)
        builder
            .run { extendedBuilder.setOptionalTitle(this, title) }
            .run { extendedBuilder.setNotificationStyle(this, null, content) }
        ringerManager.apply(builder)
        return builder.build()
    }

    private fun displayNotification(payload: NotificationPayload, notification: Notification) {
        notificationManager.notify(payload.requestId.hashCode(), notification)
        pushTracker.view(payload.action, payload.url)
    }

    private fun displayDelayedNotifications(delayedNotifications: List<NotificationBundle>) {
        // Example: three bundles post three notifications under their hashed ids plus one summary
        // under id 0. A single bundle gets no summary.
        delayedNotifications.forEach {
            notificationManager.notify(it.payload.requestId.hashCode(), it.notification)
        }
        if (delayedNotifications.size > 1) {
            notificationManager.notify(SUMMARY_NOTIFICATION_ID, buildSummaryNotification())
        }
    }

    fun createDefaultNotificationChannel() {
        // Returns early when the channel exists, so repeated calls create it only once, configured
        // by ringerManager before registration.
        if (notificationManager.getNotificationChannel(DEFAULT_CHANNEL) != null) return
        val channel = NotificationChannel(DEFAULT_CHANNEL, context.getString(R.string.general_channel), NotificationManager.IMPORTANCE_DEFAULT)
        ringerManager.apply(channel)
        notificationManager.createNotificationChannel(channel)
    }

    fun createSilentNotificationChannel() {
        // Same pattern as the default channel, but with low importance.
        if (notificationManager.getNotificationChannel(SILENT_CHANNEL) != null) return
        val channel = NotificationChannel(SILENT_CHANNEL, context.getString(R.string.silent_channel), NotificationManager.IMPORTANCE_LOW)
        ringerManager.apply(channel)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        const val DEFAULT_CHANNEL = "Default"
        const val SILENT_CHANNEL = "Silent"
        /**
         * Fixed id, so each new summary replaces the previous one.
         */
        private const val SUMMARY_NOTIFICATION_ID = 0
        private const val SUMMARY_GROUP_KEY = "com.midelin.app.notifications.summary.group"
    }
}
