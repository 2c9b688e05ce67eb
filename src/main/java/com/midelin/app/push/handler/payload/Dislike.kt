/*
 * Dislike action holding one intent; getActionId offsets it by 2 (100 → 102).
 */
package com.midelin.app.push.handler.payload

import android.content.Intent

data class Dislike(val intent: Intent) : SupportedAction()
