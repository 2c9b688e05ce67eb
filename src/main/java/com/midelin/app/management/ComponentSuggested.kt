/*
 * A singleton component with type key "suggested" and the default event name.
 */
package com.midelin.app.management

object ComponentSuggested : ComponentType("suggested")
