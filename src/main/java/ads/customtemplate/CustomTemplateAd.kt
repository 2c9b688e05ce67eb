/*
 * Defines the abstract contract for a custom-template ad: string asset properties, a product type
 * parsed from its display label, an autoplay flag and a play action that implementations supply.
 */
package ads.customtemplate

import app.ui.extensions.empty

abstract class CustomTemplateAd {
    enum class ProductType(private val value: String) {
        STATIC("Static"),
        AUTOPLAY_VAST("Autoplay VAST"),
        AUTOPLAY_DIRECT("Autoplay Direct"),
        CLICK_TO_PLAY_VAST("Click-to-play VAST"),
        CLICK_TO_PLAY_DIRECT("Click-to-play Direct"),
        UNKNOWN(String.empty);

        companion object {
            /**
             * Matching is exact and case-sensitive against each label, and any string that no
             * label matches falls back to UNKNOWN, so callers never receive null.
             */
            fun fromValue(value: String): ProductType {
                return ProductType.values()
                    .find { it.getValue() == value } ?: UNKNOWN
            }
        }

        fun getValue(): String {
            return value
        }

        /**
         * Hashes only the label string, so equal labels give equal hashes.
         */
        fun getValueHash(): Int {
            return value.hashCode()
        }
    }

    // Properties
    abstract val clickUrl: String
    abstract val autoplayImage: String
    abstract val autoplayVideoSource: String
    abstract val productType: ProductType
    abstract val resolvedImage: String
    abstract val staticImage: String
    abstract val isAutoplay: Boolean

    // Methods
    abstract fun play()
}
