/*
 * Kinds of post action: creating or editing a thread or reply.
 */
package com.cydanix.discussions.domain

enum class ActionType {

    CREATE_THREAD, EDIT_THREAD, ADD_REPLY, EDIT_REPLY
}
