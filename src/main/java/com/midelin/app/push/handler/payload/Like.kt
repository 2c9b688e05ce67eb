/*
 * Like action holding a list of intents; getActionId offsets it by 1.
 */
package com.midelin.app.push.handler.payload

import android.content.Intent

data class Like(val intents: List<Intent>) : SupportedAction()
