/*
 * Reply action holding a list of intents; getActionId offsets it by 4.
 */
package com.midelin.app.push.handler.payload

import android.content.Intent

data class Reply(val intents: List<Intent>) : SupportedAction()
