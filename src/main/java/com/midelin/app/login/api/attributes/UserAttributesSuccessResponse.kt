/*
 * The success case, carrying the attributes converted from the response body.
 */
package com.midelin.app.login.api.attributes

data class UserAttributesSuccessResponse(val attributes: UserAttributes) : UserAttributesResponse()
