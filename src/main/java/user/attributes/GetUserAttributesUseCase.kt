/*
 * Fetches a user's attributes on the io scheduler and maps the response into an AttributesResult
 * on the main scheduler.
 */
package user.attributes

import com.midelin.core.scheduler.SchedulerProvider
import auth.UserSession
import io.reactivex.Single

class GetUserAttributesUseCase(
    private val userAttributeService: UserSession,
    private val userAttributesConverter: UserAttributesConverter,
    private val schedulerProvider: SchedulerProvider
) {

    fun getUserAttributes(userId: String): Single<AttributesResult> {
        // Any stream error becomes NoAttributes, including an exception thrown by the converter
        // inside map, so the returned Single never fails.
        return userAttributeService.getUserAttributes(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { response ->
                val user = response.body?.data
                // An error flag and a missing body or data both give NoAttributes instead of an
                // error.
                if (response.hasError || user == null)
                    NoAttributes
                else
                    Loaded(userAttributesConverter.convert(user))
            }
            .onErrorReturn { NoAttributes }
    }
}
