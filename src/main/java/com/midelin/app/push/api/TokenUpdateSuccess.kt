/*
 * Successful push token update result, carrying no data.
 */
package com.midelin.app.push.api

object TokenUpdateSuccess: TokenUpdateResponse()
