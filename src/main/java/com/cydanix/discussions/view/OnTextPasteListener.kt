/*
 * Callback fired when text has been pasted; it carries no pasted content.
 */
package com.cydanix.discussions.view

interface OnTextPasteListener {

    fun onTextPasted()
}
