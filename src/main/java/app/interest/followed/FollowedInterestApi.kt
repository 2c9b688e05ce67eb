package app.interest.followed

import com.midelin.app.interest.refresh.data.NetworkFollowedInterest
import lz.f_2

/**
 * The only shown caller wraps this call in runCatching, so thrown errors become null.
 */
interface FollowedInterestApi {

    @f_2("interests/followed")
    suspend fun fetchFollowedInterests(): List<NetworkFollowedInterest>
}
