/*
 * A component with type "search" whose event name is "app search", not the default.
 */
package com.midelin.app.management

object ComponentSearch : ComponentType("search", eventName = "app search")
