/*
 * A sealed root, so a when over success and failure can be exhaustive.
 */
package com.midelin.app.login.api.attributes

sealed class UserAttributesResponse
