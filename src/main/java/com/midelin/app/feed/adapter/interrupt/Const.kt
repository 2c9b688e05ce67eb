/*
 * Source label sent with whole-card clicks on curated interrupt cards.
 */
package com.midelin.app.feed.adapter.interrupt

const val FEATURED_SOURCE = "featured"
