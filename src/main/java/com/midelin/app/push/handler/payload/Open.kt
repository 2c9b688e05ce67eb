/*
 * Open action holding a list of intents; getActionId uses the notification id unchanged.
 */
package com.midelin.app.push.handler.payload

import android.content.Intent

data class Open(val intents: List<Intent>) : SupportedAction()
