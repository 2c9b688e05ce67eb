/*
 * Field-less singleton case of UserData, marked @Keep so code shrinkers leave it in place.
 */
package com.midelin.authorization.data

import androidx.annotation.Keep

@Keep
object EmptyUser: UserData()
