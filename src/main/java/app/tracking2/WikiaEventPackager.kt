/*
 * Builds the ClickstreamApi request body, made of one header from device and app info plus one DTO
 * for each WikiaEvent. packageEvents is the entry point. The private helpers fill each DTO field
 * from the event and the providers, and parseUserId coerces the user id to an Int.
 */
package app.tracking2

import app.device.DeviceInfoProvider
import app.device.PlatformInfo
import app.id.IdProvider
import com.cydanix.tracker.logger.ErrorLogger
import event.WikiaEvent
import com.cydanix.tracker.api.dto.AbsWikiaEventDetails
import com.cydanix.tracker.api.dto.AbsWikiaEventDto
import com.cydanix.tracker.api.dto.AbsWikiaEventPackageData
import com.cydanix.tracker.api.dto.AbsWikiaEventPackageDto

class WikiaEventPackager
constructor(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val appInfoProvider: PlatformInfo,
    private val idProvider: IdProvider
) {

    // Every event gets a fresh id from idProvider, and a null visitId becomes an empty string.
    private fun toEventDto(event: WikiaEvent): AbsWikiaEventDto {
        return AbsWikiaEventDto(
            idProvider.generateId(),
            event.timestamp,
            deviceInfoProvider.deviceId,
            parseUserId(event.userId),
            event.visitId ?: "",
            event.category,
            deviceInfoProvider.getLanguage(),
            toEventDetails(event)
        )
    }

    // The category is passed again here, and the last field is the literal text "null".
    private fun toEventDetails(event: WikiaEvent)
            = AbsWikiaEventDetails(
        event.action,
        event.category,
        event.label,
        "null"
    )

    // Provider values are read each time a package is built, and the OS name is lowercased.
    private fun buildPackageData()
            = AbsWikiaEventPackageData(
        deviceInfoProvider.osName.lowercase(),
        deviceInfoProvider.releaseVersion,
        appInfoProvider.appName,
        appInfoProvider.appVersion,
        appInfoProvider.sessionId,
        deviceInfoProvider.deviceId
    )

    // For example, null gives 0 with no log, "42" gives 42, and "abc" logs a wrapped
    // IllegalArgumentException under TAG and gives 0.
    private fun parseUserId(userId: String?): Int {
        return userId?.let {
            try {
                userId.toInt()
            } catch (e: NumberFormatException) {
                ErrorLogger.get().log(
                    TAG,
                    IllegalArgumentException("Wrong user ID - can't parse to Integer", e)
                )
                0
            }
        } ?: 0
    }

    // An empty list still produces a package that has header data and no events.
    fun packageEvents(events: List<WikiaEvent>): AbsWikiaEventPackageDto =
        AbsWikiaEventPackageDto(
            buildPackageData(),
            events.map(::toEventDto)
        )

    companion object {
        private const val TAG = "AbsWikiaEventPackager"
    }
}
