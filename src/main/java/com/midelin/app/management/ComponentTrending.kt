/*
 * A component with type "trending" whose event name "trending_fandoms" replaces the default.
 */
package com.midelin.app.management

object ComponentTrending : ComponentType("trending", eventName = "trending_fandoms")
