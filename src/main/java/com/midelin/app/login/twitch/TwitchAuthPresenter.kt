/*
 * Takes JSON messages from the web sign-in page, decodes them into TwitchAuthResponse with Moshi,
 * and reports the result to the attached view on the main scheduler. It calls close with the
 * access code when one is present and showError otherwise. Views attach and detach, and detaching
 * drops the view reference and cancels pending deliveries.
 */
package com.midelin.app.login.twitch

import com.midelin.app.login.twitch.data.TwitchAuthResponse
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.utils.JavascriptMessagesHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class TwitchAuthPresenter(private val schedulerProvider: SchedulerProvider,
                          twitchUrlProvider: TwitchUrlProvider,
                          moshi: Moshi) : JavascriptMessagesHandler {

    private var view: TwitchAuthView? = null
    private val twitchAuthAdapter: JsonAdapter<TwitchAuthResponse> = moshi.adapter(TwitchAuthResponse::class.java)
    private val disposable = CompositeDisposable()

    val authUrl: String = twitchUrlProvider.url

    fun attachView(view: TwitchAuthView) {
        this.view = view
    }

    fun detachView() {
        view = null
        // Uses clear rather than dispose, so the same presenter still accepts new subscriptions
        // after a view reattaches.
        disposable.clear()
    }

    override fun onMessageReceived(message: String) {
        // A null decode result is ignored, and malformed JSON makes Moshi throw from this call.
        twitchAuthAdapter.fromJson(message)?.let {
            Observable.just(it)
                    .observeOn(schedulerProvider.main())
                    .subscribe { response ->
                        if (response.twitchExternalAuth.accessCode != null) {
                            view?.close(response.twitchExternalAuth.accessCode)
                        } else {
                            view?.showError()
                        }
                    }.addTo(disposable)
        }
    }
}
