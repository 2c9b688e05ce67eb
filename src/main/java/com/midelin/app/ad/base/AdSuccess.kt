/*
 * Success case of AdStatus, wrapping the loaded Ad.
 */
package com.midelin.app.ad.base

data class AdSuccess(val ad: Ad) : AdStatus()
