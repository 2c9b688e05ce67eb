/*
 * Fetches interests from the service and folds every outcome into an InterestsResult, so
 * subscribers never see an error.
 */
package app.interests3

import app.di.FandomService
import app.interests4.InterestsEmpty
import app.interests4.InterestsSuccessResponse
import app.interests4.InterestsResult
import app.interests4.Unknown
import io.reactivex.Single
import java.net.HttpURLConnection

class InterestsNetworkStore(
    private val mobileFandomService: FandomService,
) {
    fun fetchInterests(): Single<InterestsResult> {
        return mobileFandomService.getInterests(false)
            .map { apiResponse ->
                val json = apiResponse.body()

                when {
                    // A successful response with a null body falls through to InterestsEmpty,
                    // since its code cannot be 401.
                    apiResponse.isSuccessful && json != null ->
                        InterestsSuccessResponse(
                            interests = json.interests,
                            verticals = json.verticals,
                        )

                    // 401 maps to Unknown; any other failure code, such as 500, gives
                    // InterestsEmpty, as do stream errors through onErrorReturn.
                    apiResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> Unknown

                    else -> InterestsEmpty
                }
            }
            .onErrorReturn { InterestsEmpty }
    }
}
