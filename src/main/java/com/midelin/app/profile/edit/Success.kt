/*
 * Stateless outcome after which the presenter finishes editing.
 */
package com.midelin.app.profile.edit

object Success : SaveResult()
