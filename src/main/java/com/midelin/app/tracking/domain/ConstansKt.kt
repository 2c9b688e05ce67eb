/*
 * Event names that the click, scroll and share use cases pass to the tracking manager.
 */
@file:JvmName("ConstansKt")

package com.midelin.app.tracking.domain

const val FANDOM_CLICK_EVENT_NAME = "fandom_click"
const val FEED_CLICK_EVENT_NAME = "feed_click"
const val SCROLL_HORIZONTAL_EVENT_NAME = "scroll_horizontal"
const val ARTICLE_SHARE_EVENT_NAME = "article_share_click"
