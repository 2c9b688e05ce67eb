/*
 * Failure case of AdStatus, a singleton carrying no error detail.
 */
package com.midelin.app.ad.base

object AdError : AdStatus()
