package app.facebook

import android.os.Bundle
import r2.a_2
import r2.j0_2
import schedulers.SchedulerProvider
import io.reactivex.Single

class FacebookDetailsFetcher(
    private val schedulerProvider: SchedulerProvider
) {

    fun fetchDetails(accessToken: a_2) =
            Single.fromCallable {
                val request = j0_2.n.y(accessToken) { _, _ -> }
                val parameters = Bundle()
                // Only name and email are requested.
                parameters.putString("fields", "name,email")
                request.G(parameters)

                val response = request.k()
                // A missing field or a null response body leaves that value null.
                val name = response.d()?.optString("name", null)
                val email = response.d()?.optString("email", null)

                FacebookDetails(
                    name = name,
                    email = email
                )
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .onErrorReturn { FacebookDetails() }
}
