/*
 * Supplies the generic and no-connection error texts from string resources through the given
 * Context, for code that depends on ErrorMessageSource.
 */
package app.di16

import android.content.Context
import app.discussions.util.ErrorMessageSource
import com.midelin.app.R

class ErrorMessageProvider(private val context: Context) : ErrorMessageSource {

    override fun getGenericErrorMessage(): String {
        return context.getString(R.string.something_went_wrong)
    }

    override fun getNoConnectionMessage(): String {
        return context.getString(R.string.no_connection)
    }
}
