/*
 * Builds the intent returned by onSuccessLoginIntent, which opens DataLoaderActivity from the
 * given context.
 */
package com.midelin.app

import android.content.Context
import android.content.Intent
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.login.LoginIntentProvider

class FandomLoginIntentProvider : LoginIntentProvider {
    override fun onSuccessLoginIntent(context: Context)
            = Intent(context, DataLoaderActivity::class.java)
}
