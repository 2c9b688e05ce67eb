/*
 * Sets the sound, lights and vibration of notifications in two ways. configureChannel fills in a
 * NotificationChannel for Android O and later. applySound picks the builder's channel id and, from
 * the device ringer mode, its default sound or vibration.
 */
package app.notification3

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat

class NotificationSoundConfigurator(context: Context) {

    companion object {

        private const val DEFAULT_LED_COLOR = Color.BLUE
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @TargetApi(Build.VERSION_CODES.O)
    private fun createSoundAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
    }

    private fun getDefaultSoundUri(): Uri {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    /**
     * This must run before the channel is registered, because Android ignores the app's later
     * changes to an existing channel's sound, lights and vibration.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun configureChannel(channel: NotificationChannel) {
        val defaultSoundUri = getDefaultSoundUri()
        channel.run {
            enableLights(true)
            lightColor = DEFAULT_LED_COLOR
            enableVibration(true)
            setSound(defaultSoundUri, createSoundAttributes())
        }
    }

    /**
     * In vibrate ringer mode, vibration is set even when playSound is false. In normal mode, the
     * default sound is added only when playSound is true. Silent mode sets no defaults. Example:
     * normal mode with playSound false gives channel Silent and no defaults.
     */
    fun applySound(builder: NotificationCompat.Builder, playSound: Boolean = true) {
        builder.setChannelId(if (playSound) "Default" else "Silent")
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            AudioManager.RINGER_MODE_NORMAL -> if (playSound) builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        }
    }
}
