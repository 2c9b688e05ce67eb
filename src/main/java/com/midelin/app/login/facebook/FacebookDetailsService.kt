/*
 * Fetches the signed-in Facebook user's name and email with a blocking Graph call run on the io
 * scheduler, delivering the result on main.
 */
package com.midelin.app.login.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject

class FacebookDetailsService @Inject constructor(private val schedulerProvider: SchedulerProvider) {

    fun getUserDetails(accessToken: AccessToken): Single<FacebookDetails> =
        Single.fromCallable {
            // The callback is empty because the request runs synchronously through executeAndWait.
            val request = GraphRequest.newMeRequest(accessToken) { _, _ -> }
            with(request) {
                val params = Bundle()
                params.putString("fields", "name,email")
                parameters = params
            }
            val response = request.executeAndWait()
            // Missing fields or a missing body give null; any error yields empty details instead.
            FacebookDetails(
                name = response.jsonObject?.optString("name", null),
                email = response.jsonObject?.optString("email", null)
            )
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { FacebookDetails() }
}
