/*
 * Adapts a Google Mobile Ads NativeCustomTemplateAd to CustomTemplateAd by looking up assets under
 * fixed keys. Text assets become strings, image assets become URI strings, and the product type is
 * parsed from its text asset through ProductType.fromValue. Equality and hashing work on these
 * derived values, not on the wrapped ad.
 */
package ads.customtemplate

import app.ui.extensions.empty
import ads.customtemplate.CustomTemplateAd.ProductType
import java.util.Objects
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/**
 * Every property is a getter that re-reads the ad, so nothing is cached; a missing text asset
 * reads as String.empty.
 */
class NativeCustomTemplateAdAdapter(private val nativeAd: NativeCustomTemplateAd) :
    CustomTemplateAd() {

    // Constants
    private companion object {
        /**
         * Asset names passed to getText or getImage on the wrapped ad; a key the ad lacks yields
         * String.empty.
         */
        const val CONSTANT_CLICK_URL = "ClickURL"
        const val CONSTANT_AUTOPLAY_IMAGE = "AutoplayImage"
        const val CONSTANT_AUTOPLAY_VIDEO_SOURCE = "AutoplayVideoSource"
        const val CONSTANT_PRODUCT_TYPE = "ProductType"
        const val CONSTANT_RESOLVED_IMAGE = "ResolvedImage"
        const val CONSTANT_STATIC_IMAGE = "StaticImage"
    }

    // Dynamic properties
    override val clickUrl: String
        get() = getTextAsset(CONSTANT_CLICK_URL)
    override val autoplayImage: String
        get() = getImageUrl(CONSTANT_AUTOPLAY_IMAGE)
    override val autoplayVideoSource: String
        get() = getTextAsset(CONSTANT_AUTOPLAY_VIDEO_SOURCE)

    override val productType: ProductType
        get() = ProductType.fromValue(getTextAsset(CONSTANT_PRODUCT_TYPE))
    override val resolvedImage: String
        get() = getImageUrl(CONSTANT_RESOLVED_IMAGE)
    override val staticImage: String
        get() = getImageUrl(CONSTANT_STATIC_IMAGE)
    /**
     * Built from productType, so each check re-reads and re-parses the ProductType asset; only the
     * two autoplay variants count, and click-to-play types give false.
     */
    override val isAutoplay: Boolean
        get() = this.productType == ProductType.AUTOPLAY_DIRECT || this.productType == ProductType.AUTOPLAY_VAST

    /**
     * Hashes the same six values that equals compares, so equal adapters hash alike; productType
     * enters through its label's hash, and since values are re-read the hash can change if the
     * ad's assets change.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            this.clickUrl,
            this.productType.getValueHash(),
            this.staticImage,
            this.resolvedImage,
            this.autoplayImage,
            this.autoplayVideoSource
        )
    }

    override fun play() {
        // Delegates to the ad's video controller; the adapter keeps no playback state.
        this.nativeAd.videoController.play()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // An exact class comparison, so an instance of a subclass is never equal to this class.
        if (NativeCustomTemplateAdAdapter::class.java != other.javaClass) return false
        other as NativeCustomTemplateAdAdapter
        // Two adapters wrapping different ads are equal whenever all six derived values match.
        return this.productType == other.productType
                && this.autoplayVideoSource == other.autoplayVideoSource
                && this.autoplayImage == other.autoplayImage
                && this.staticImage == other.staticImage
                && this.resolvedImage == other.resolvedImage
                && this.clickUrl == other.clickUrl;
    }

    // Internal helpers
    private fun getTextAsset(key: String): String =
        this.nativeAd.getText(key)?.toString() ?: String.empty

    /**
     * A missing image or URI yields String.empty instead of null.
     */
    private fun getImageUrl(key: String): String = this.nativeAd.getImage(key)?.getUri()?.toString() ?: String.empty

}
