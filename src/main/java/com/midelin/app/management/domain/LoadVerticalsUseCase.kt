/*
 * Loads the stored verticals and falls back to a single default vertical when none are stored.
 */
package com.midelin.app.management.domain

import android.content.Context
import com.midelin.app.R
import com.midelin.app.interests.data.Vertical
import com.midelin.app.login.di.UserSessionManager
import com.cydanix.tracker.provider.DeviceInfoProvider
import com.midelin.core.qualifier.ForApplication
import io.reactivex.Single
import javax.inject.Inject

class LoadVerticalsUseCase @Inject constructor(
        @ForApplication private val context: Context,
        private val deviceInfoProvider: DeviceInfoProvider,
        private val userSessionManager: UserSessionManager
) {

    fun load(): Single<List<Vertical>> {
        // The store is read lazily on subscription. No scheduler is set, so it runs on the
        // subscribing thread.
        return Single.fromCallable { userSessionManager.verticalStore().load() }
                .map {
                    // An empty store gives a one-item list, so callers never receive an empty
                    // list.
                    if (it.isEmpty()) listOf(defaultVertical()) else it
                }
    }

    private fun defaultVertical(): Vertical {
        // The name map has one entry: the device language mapped to the localized text of the app
        // string everything_else.
        val text = context.getString(R.string.everything_else)
        return Vertical(DEFAULT_POSITION, DEFAULT_SLUG,
                mapOf(deviceInfoProvider.deviceLanguage to text))
    }


    private companion object {

        @Deprecated("Position is not needed anymore")
        const val DEFAULT_POSITION = 100

        @Deprecated("Slug is not needed anymore")
        const val DEFAULT_SLUG = "everything_else"

    }
}
