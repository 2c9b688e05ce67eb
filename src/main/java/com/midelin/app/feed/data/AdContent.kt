/*
 * Plain value holder for an ad's url, image, title, call to action and attribution strings.
 */
package com.midelin.app.feed.data

data class AdContent(val url: String, val image: String, val title: String, val cta: String,
                     val attribution: String)
