/*
 * Fetches a user's attributes and turns every outcome into a UserAttributesResponse value, so
 * callers get success or failure instead of a stream error.
 */
package com.midelin.app.login.api.attributes

import com.midelin.app.login.api.UserAttributeService
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.adapter.rxjava2.Result

class AttributesRequestProvider @Inject constructor(
    private val userAttributeService: UserAttributeService,
    private val userAttributesConverter: UserAttributesConverter,
    private val schedulerProvider: SchedulerProvider,
) {

    fun getUserAttributes(userId: String): Single<UserAttributesResponse> {
        return userAttributeService.getUserAttributes(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { result ->
                val dto = result.response()?.body()
                // An error result, or a response with a null body (as an HTTP error response has),
                // becomes a failure; a throw from convert also ends in onErrorReturn.
                if (!result.isError && dto != null) {
                    val attributes = userAttributesConverter.convert(dto)
                    UserAttributesSuccessResponse(attributes)
                } else {
                    UserAttributesFailureResponse
                }
            }
            .onErrorReturn {
                UserAttributesFailureResponse
            }
    }
}
