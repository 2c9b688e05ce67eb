/*
 * Reads the device locale's country and tests whether a geo-IP location is in the US, comparing
 * codes case-insensitively so that "us" matches.
 */
package auth.core

import com.midelin.authorization.data.api.geoip.Location
import java.util.Locale

class CountryChecker {
    fun currentCountry(): String = Locale.getDefault().country

    fun isUsLocation(location: Location) = matchesUs(location)

    private fun matchesUs(location: Location) = Locale.US.country.equals(location.countryCode, ignoreCase = true)
}
