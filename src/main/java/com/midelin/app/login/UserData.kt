/*
 * Sealed root type extended by EmptyUser and UserAuthData, so a when expression over it can be
 * exhaustive.
 */
package com.midelin.app.login

sealed class UserData
