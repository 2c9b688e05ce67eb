/*
 * Singleton content kind, used as NotificationPayload's default contentType.
 */
package com.midelin.app.push.handler.payload

object MediaContent : ContentType()
