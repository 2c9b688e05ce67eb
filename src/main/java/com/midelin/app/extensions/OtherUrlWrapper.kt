/*
 * Holds any source and hands it to Glide unchanged as the model.
 */
package com.midelin.app.extensions

data class OtherUrlWrapper(val source: Any) : UrlType() {
    override val url: Any
        get() = source
}
