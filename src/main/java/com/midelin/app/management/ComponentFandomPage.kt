/*
 * A singleton component with type key "fandomPage" and the default event name.
 */
package com.midelin.app.management

object ComponentFandomPage : ComponentType("fandomPage")
