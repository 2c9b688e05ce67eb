/*
 * An upvote action: a SupportedAction that holds a list of intents.
 */
package com.midelin.app.push.handler.payload

import android.content.Intent

data class Upvote(val intents: List<Intent>) : SupportedAction()
