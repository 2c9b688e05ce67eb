/*
 * Schedules the notification job on any broadcast it receives, without reading the context or the
 * intent's contents.
 */
package com.midelin.app.push.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification5.NotificationJobScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationServiceReceiver : BroadcastReceiver(), KoinComponent {
    private val notificationJobScheduler: NotificationJobScheduler by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        notificationJobScheduler.scheduleJob()
    }
}
