/*
 * A fallback singleton component with type key "unknown" and the default event name.
 */
package com.midelin.app.management

object ComponentUnknown : ComponentType("unknown")
