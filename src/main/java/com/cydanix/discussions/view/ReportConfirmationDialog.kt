/*
 * Builds a yes/cancel alert whose message depends on isThread. Each answer is recorded through
 * DiscussionsTracker with one bundle built per call. On yes, the tap is passed on to the caller's
 * listener.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.midelin.app.R

/**
 * Asks before a post or thread is reported; only a confirmation runs the listener.
 */
object ReportConfirmationDialog {

    @JvmStatic
    fun show(
        context: Context?,
        screen: DiscussionsTracker.TrackingScreen,
        isThread: Boolean,
        isFromPush: Boolean,
        onConfirmed: DialogInterface.OnClickListener
    ) {
        // With no context, nothing is shown and nothing is tracked.
        context ?: return
        // Both buttons track with this one bundle, so a confirm and a cancel carry the same screen
        // and push-notification flag.
        val bundle = TrackingBundle(screen).withPushNotification(isFromPush)
        AlertDialog.Builder(context)
            .setMessage(if (isThread) R.string.report_thread_confirmation else R.string.report_reply_confirmation)
            .setPositiveButton(R.string.yes) { dialog, which ->
                DiscussionsTracker.trackPostMoreReportConfirm(bundle)
                // Tracking runs first, so the confirm is recorded even if the listener throws.
                onConfirmed.onClick(dialog, which)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                DiscussionsTracker.trackPostMoreReportCancel(bundle)
            }
            .show()
    }
}
