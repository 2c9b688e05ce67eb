package app.ads2

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/** A load that brought an ad; its content tells which kind. */
data class AdSuccess(val adContent: LoadedAdContent) : AdRequestState()

sealed class LoadedAdContent

/** A native custom-template ad from the ad service. */
data class UapAdContent(val ad: NativeCustomTemplateAd) : LoadedAdContent()

/** The placeholder ad of developer builds, named by its ad unit id. */
data class DevAdContent(val ad: String) : LoadedAdContent()
