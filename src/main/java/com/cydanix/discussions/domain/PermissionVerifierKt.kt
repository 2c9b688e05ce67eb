/*
 * Tells whether an action edits an existing thread or reply.
 */
package com.cydanix.discussions.domain

internal fun ActionType.isEdit(): Boolean =
    this == ActionType.EDIT_REPLY || this == ActionType.EDIT_THREAD
