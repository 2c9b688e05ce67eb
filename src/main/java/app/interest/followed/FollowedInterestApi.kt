/*
 * Retrofit API whose suspend call fetches the user's followed interests.
 */
package app.interest.followed

import com.midelin.app.interest.refresh.data.NetworkFollowedInterest
import retrofit2.http.GET

interface FollowedInterestApi {

    @GET("interests/followed")
    suspend fun fetchFollowedInterests(): List<NetworkFollowedInterest>
}
