/*
 * A single shared UserData case with no fields, the counterpart of UserAuthData.
 */
package com.midelin.app.login

object EmptyUser : UserData()
