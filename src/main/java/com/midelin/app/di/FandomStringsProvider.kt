/*
 * Gives the discussions code its no-connection and generic error messages as strings read from the
 * app's resources.
 */
package com.midelin.app.di

import android.content.Context

import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication
import com.cydanix.discussions.utils.StringsProvider

class FandomStringsProvider(@ForApplication private val context: Context) : StringsProvider {

    override fun noConnection(): String {
        // Each call reads the resource again instead of caching the text.
        return context.getString(R.string.no_connection)
    }

    override fun somethingWentWrong(): String {
        return context.getString(R.string.something_went_wrong)
    }
}
