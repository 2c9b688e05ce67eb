/*
 * Reads the name and email of the user behind an access token with a Graph API me request. The
 * request runs on the io scheduler and the result is delivered on main. Any error yields a
 * FacebookDetails whose fields are both null.
 */
package app.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single

class FacebookDetailsFetcher(
    private val schedulerProvider: SchedulerProvider
) {

    fun fetchDetails(accessToken: AccessToken) =
            Single.fromCallable {
                val request = GraphRequest.newMeRequest(accessToken) { _, _ -> }
                val parameters = Bundle()
                parameters.putString("fields", "name,email")
                request.parameters = parameters

                // executeAndWait blocks, which is why the callable is subscribed on the io
                // scheduler.
                val response = request.executeAndWait()
                // A missing jsonObject or a missing field gives null instead of failing.
                val name = response.jsonObject?.optString("name", null)
                val email = response.jsonObject?.optString("email", null)

                FacebookDetails(
                    name = name,
                    email = email
                )
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .onErrorReturn { FacebookDetails() }
}
