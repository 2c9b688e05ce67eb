/*
 * Callback with one method, onReload, that takes no arguments and returns nothing.
 */
package com.cydanix.discussions.post.postlist.adapter

interface OnReloadListener {

    fun onReload()
}
