package app.ads3

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/** A feed ad read from the assets of a served custom-template ad. */
class NativeTemplateAd(private val nativeAd: NativeCustomTemplateAd) : BaseAd() {
    override val url: String
        get() = nativeAd.getText("URL").toString()
    override val backgroundImageUrl: String
        get() = nativeAd.getImage("BackgroundImage").uri.toString()
    override val title: String
        get() = nativeAd.getText("Title").toString()
    override val callToAction: String
        get() = nativeAd.getText("CallToAction").toString()
    override val attribution: String
        get() = nativeAd.getText("Attribution").toString()
    override val gradientColor: String
        get() = nativeAd.getText("GradientColor").toString()
    override val textHighlightColor: String
        get() = nativeAd.getText("TextHighlightColor").toString()

    override fun show() {
        nativeAd.recordImpression()
    }

    override fun markSeen() {
        // The click is reported against the asset the image comes from.
        nativeAd.performClick("BackgroundImage")
    }
}
