/*
 * Supplies the Intent to launch after a successful login, built from the caller's Context.
 */
package com.midelin.app.login

import android.content.Context
import android.content.Intent

interface LoginIntentProvider {

    fun onSuccessLoginIntent(context: Context): Intent
}
