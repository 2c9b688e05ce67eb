/*
 * Wraps a Google native custom template ad as an Ad.
 */
package com.midelin.app.ad.base

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

data class GoogleAd(val ad: NativeCustomTemplateAd) : Ad()
