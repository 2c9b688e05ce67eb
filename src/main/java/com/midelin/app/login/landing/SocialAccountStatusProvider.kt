/*
 * Turns a Facebook access token or a Google ID token into an AccountStatus. Each check sends the
 * credential through TokenRequestProvider and branches on the response type. A linked account
 * triggers an attributes lookup for the username. An unlinked one gathers name and email, from
 * FacebookDetailsService for Facebook or from the caller for Google. Any other response becomes
 * StatusUnknown, and the whole chain is subscribed on the io scheduler.
 */
package com.midelin.app.login.landing

import com.facebook.AccessToken
import com.midelin.app.login.api.attributes.AttributesRequestProvider
import com.midelin.app.login.api.attributes.UserAttributesSuccessResponse
import com.midelin.app.login.facebook.FacebookDetailsService
import com.midelin.app.login.social.Network
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject

class SocialAccountStatusProvider @Inject constructor(
    private val tokenRequestProvider: TokenRequestProvider,
    private val attributesRequestProvider: AttributesRequestProvider,
    private val facebookDetailsService: FacebookDetailsService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Starting from Single.just and calling signUpWithFacebook inside flatMap delays the request
     * until subscription, so it runs on the io scheduler.
     */
    fun checkFacebook(accessToken: AccessToken): Single<AccountStatus> {
        return Single.just(accessToken)
            .flatMap {
                tokenRequestProvider.signUpWithFacebook(it.token)
            }
            .flatMap {
                // Only responses of an unhandled type, such as ErrorTokenResponse, become
                // StatusUnknown; a failing request or lookup reaches the subscriber as an error.
                when (it) {
                    is AccountConnectedResponse -> handleAccountConnectedResponse(
                        Network.FACEBOOK,
                        it.userId,
                        it.accessToken,
                        it.expiresAt,
                        it.fandomSession
                    )
                    // Unlike Google, Facebook gives no profile here, so name and email need a
                    // second call that uses the same token.
                    AccountNotConnectedResponse -> handleFacebookAccountNotConnectedResponse(
                        accessToken
                    )
                    else -> Single.just(StatusUnknown(Network.FACEBOOK))
                }
            }
            .subscribeOn(schedulerProvider.io())
    }

    /**
     * The caller supplies name and email, so an unlinked Google account needs no extra lookup.
     */
    fun checkGoogle(idToken: String, name: String, email: String): Single<AccountStatus> {
        return Single.just(idToken)
            .flatMap {
                tokenRequestProvider.signUpWithGoogle(idToken)
            }
            .flatMap {
                when (it) {
                    is AccountConnectedResponse -> handleAccountConnectedResponse(
                        Network.GOOGLE,
                        it.userId,
                        it.accessToken,
                        it.expiresAt,
                        it.fandomSession
                    )
                    AccountNotConnectedResponse -> Single.just(
                        AccountNotConnected(
                            Network.GOOGLE,
                            idToken,
                            name,
                            email
                        )
                    )
                    else -> Single.just(StatusUnknown(Network.GOOGLE))
                }
            }
            .subscribeOn(schedulerProvider.io())
    }

    private fun handleAccountConnectedResponse(
        network: Network,
        userId: String,
        accessToken: String,
        expiresAt: String,
        fandomSession: String
    ): Single<AccountStatus> {
        // The network argument is used only for the fallback; a successful response adds the
        // fetched username to the session fields.
        return attributesRequestProvider.getUserAttributes(userId)
            .map {
                when (it) {
                    is UserAttributesSuccessResponse -> AccountConnected(
                        userId,
                        accessToken,
                        it.attributes.username,
                        expiresAt,
                        fandomSession
                    )
                    else -> StatusUnknown(network)
                }
            }
    }

    /**
     * The raw token string is kept in the status, while name and email come from the details
     * service.
     */
    private fun handleFacebookAccountNotConnectedResponse(accessToken: AccessToken): Single<AccountStatus> {
        return facebookDetailsService.getUserDetails(accessToken)
            .map {
                AccountNotConnected(Network.FACEBOOK, accessToken.token, it.name, it.email)
            }
    }
}
