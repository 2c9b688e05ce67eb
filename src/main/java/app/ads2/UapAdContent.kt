/*
 * Carries a served custom-template ad as the content of a loaded ad.
 */
package app.ads2

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

data class UapAdContent(val ad: NativeCustomTemplateAd) : AdRequestBase()
