package app.inappmessage

import android.content.Intent

/**
 * Carries the single service intent that dismisses the notification.
 */
data class DislikeAction(val intent: Intent) : SupportedAction()
