/*
 * Sealed result of an ad request, matched as AdSuccess holding an ad or as AdError.
 */
package com.midelin.app.ad.base

sealed class AdStatus
