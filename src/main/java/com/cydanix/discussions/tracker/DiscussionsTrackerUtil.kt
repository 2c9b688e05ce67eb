package com.cydanix.discussions.tracker

/**
 * Discussion tracking helpers. The kinds of screen, card and open-graph link that tracking tells apart are
 * [app.discussions.tracking.DiscussionsTracker]'s TrackingScreen, CardSource and EmbedType.
 */
object DiscussionsTrackerUtil
