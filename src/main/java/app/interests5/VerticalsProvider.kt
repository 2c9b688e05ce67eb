/*
 * Loads verticals from the repository. An empty list is replaced by a single vertical built from
 * the "everything else" string resource.
 */
package app.interests5

import android.content.Context
import com.midelin.app.R
import app.device.DeviceInfoProvider
import app.di20.ServiceProvider
import com.midelin.app.interests.data.Vertical
import io.reactivex.Single

class VerticalsProvider(
    private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userSessionManager: ServiceProvider
) {

    fun load(): Single<List<Vertical>> {
        // The repository call is deferred until subscription, and anything it throws reaches
        // subscribers as an error.
        return Single.fromCallable { userSessionManager.verticalRepository.getVerticals() }
            .map { verticals ->
                if (verticals.isEmpty())
                    listOf(buildEverythingElse())
                else
                    verticals
            }
    }

    private fun buildEverythingElse(): Vertical {
        val itemName = context.getString(R.string.everything_else)
        // The name map has one entry, keyed by the device language.
        return Vertical(100, "everything_else", mapOf(deviceInfoProvider.getLanguage() to itemName))
    }
}
