/*
 * A singleton component with type key "featured" and the default event name.
 */
package com.midelin.app.management

object ComponentFeatured : ComponentType("featured")
