/*
 * Contract for screens whose toolbar can be expanded or collapsed, optionally with animation.
 */
package com.cydanix.commons.ui

interface ToolbarActivity {
    fun expandToolbar(animate: Boolean)
    fun collapseToolbar(animate: Boolean)
}
