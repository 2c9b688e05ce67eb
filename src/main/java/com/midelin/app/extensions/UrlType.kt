/*
 * loadInto passes url to Glide's load as the model.
 */
package com.midelin.app.extensions

sealed class UrlType {
    abstract val url: Any
}
