/*
 * UserContent is a stateless singleton subtype of ContentType with no data.
 */
package com.midelin.app.push.handler.payload

object UserContent : ContentType()
