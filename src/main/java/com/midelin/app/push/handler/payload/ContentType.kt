/*
 * Sealed root of a payload's content kinds; MediaContent is the shown case.
 */
package com.midelin.app.push.handler.payload

sealed class ContentType
