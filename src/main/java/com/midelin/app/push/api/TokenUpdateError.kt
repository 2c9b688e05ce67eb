/*
 * Failure result for a push token update request.
 */
package com.midelin.app.push.api

object TokenUpdateError: TokenUpdateResponse()
