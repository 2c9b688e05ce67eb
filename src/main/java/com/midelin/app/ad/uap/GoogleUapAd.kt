/*
 * Adapts a Google native custom template ad to UapAd, reading each field from a named template
 * asset every time it is accessed. Missing text or image assets become String.EMPTY instead of
 * null, and ProductType.fromString parses the product type string. Impressions and clicks pass
 * through to the wrapped ad.
 */
package com.midelin.app.ad.uap

import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.cydanix.commons.extensions.EMPTY
import java.util.Objects

class GoogleUapAd(
    private val nativeCustomTemplateAd: NativeCustomTemplateAd
) : UapAd() {

    override val url: String
        get() = nativeCustomTemplateAd.getTextOrEmpty("ClickURL")

    override val productType: ProductType
        get() = ProductType.fromString(nativeCustomTemplateAd.getTextOrEmpty("ProductType"))

    override val staticImageUrl: String
        get() = nativeCustomTemplateAd.getImageUrlOrEmpty("StaticImage")

    override val resolvedImageUrl: String
        get() = nativeCustomTemplateAd.getImageUrlOrEmpty("ResolvedImage")

    override val autoplayImage: String
        get() = nativeCustomTemplateAd.getImageUrlOrEmpty("AutoplayImage")

    override val autoplayVideoSource: String
        get() = nativeCustomTemplateAd.getTextOrEmpty("AutoplayVideoSource")

    override fun hasAutoPlay(): Boolean {
        // Autoplay covers both the direct and the VAST product types. Every other type, including
        // whatever fromString yields for a missing asset, counts as static.
        return productType == ProductType.AUTOPLAY_DIRECT || productType == ProductType.AUTOPLAY_VAST
    }

    override fun recordImpression() {
        nativeCustomTemplateAd.recordImpression()
    }

    override fun performClick() {
        // The click is always attributed to the ResolvedImage asset name.
        nativeCustomTemplateAd.performClick("ResolvedImage")
    }

    private fun NativeCustomTemplateAd.getTextOrEmpty(key: String): String {
        return getText(key)?.toString() ?: String.EMPTY
    }

    private fun NativeCustomTemplateAd.getImageUrlOrEmpty(key: String): String {
        return getImage(key)?.uri?.toString() ?: String.EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val googleUapAd = other as GoogleUapAd

        // Equality uses the product type, the video source and the three image URLs, but not url.
        // Two ads that differ only in click URL are therefore equal. hashCode uses the same five
        // fields.
        return (productType == googleUapAd.productType
                && autoplayVideoSource == googleUapAd.autoplayVideoSource
                && autoplayImage == googleUapAd.autoplayImage
                && staticImageUrl == googleUapAd.staticImageUrl
                && resolvedImageUrl == googleUapAd.resolvedImageUrl)
    }

    override fun hashCode(): Int {
        return Objects.hash(productType.stableHashCode(), staticImageUrl, resolvedImageUrl, autoplayImage, autoplayVideoSource)
    }
}
