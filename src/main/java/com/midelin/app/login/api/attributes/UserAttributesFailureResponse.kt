/*
 * One shared failure value with no reason attached, so every failure looks alike.
 */
package com.midelin.app.login.api.attributes

object UserAttributesFailureResponse : UserAttributesResponse()
