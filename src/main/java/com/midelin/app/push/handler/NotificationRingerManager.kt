/*
 * Configures how notifications alert the user. The builder overload picks a channel id and sets
 * default sound or vibration from the current ringer mode. The channel overload turns on blue
 * lights and vibration and sets the default notification sound. The AudioManager is looked up once
 * at construction and read on each builder call.
 */
package com.midelin.app.push.handler

import android.app.NotificationChannel
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class NotificationRingerManager @Inject
constructor(@ForApplication context: Context) {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Channels with the ids "Default" and "Silent" must already be registered for the builder's
    // channel id to take effect on Android versions that use channels.
    fun apply(builder: NotificationCompat.Builder, shouldPlaySound: Boolean = true) {
        if (shouldPlaySound) {
            builder.setChannelId("Default")
        } else {
            builder.setChannelId("Silent")
        }
        val ringerMode = audioManager.ringerMode

        // Silent ringer mode sets no defaults. Vibrate mode vibrates even when sound is wanted.
        // Normal mode adds the default sound only when shouldPlaySound is true, and otherwise sets
        // nothing.
        when (ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            AudioManager.RINGER_MODE_NORMAL -> if (shouldPlaySound) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            }
        }
    }

    // These settings only matter if applied before the channel is created with the system.
    fun apply(channel: NotificationChannel) {
        val sound = defaultSound()

        channel.apply {
            enableLights(true)
            lightColor = Color.BLUE
            enableVibration(true)
            setSound(sound, audioAttributes())
        }
    }

    private fun defaultSound(): Uri {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    private fun audioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

}
