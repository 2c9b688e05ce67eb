/*
 * Keeps the server-side push registration in step with the current push token and the device info
 * saved locally. refreshRegistration fetches the token and registers when no info is stored or
 * freshly built info differs; onTokenChanged sends an old-to-new token update. Each success stores
 * new device info, which later calls compare against. These subscriptions are fire-and-forget:
 * outcomes are not returned, and errors or non-success responses leave storage unchanged.
 */
package app.push3

import android.annotation.SuppressLint
import app.device.storage.DeviceInfoStorage
import app.push.PushRegistrationRepository
import app.push.RegistrationSuccess
import app.push.TokenUpdateSuccess
import app.push2.DeviceInfoFactory
import app.push2.DevicePayloadFactory
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single

class PushDeviceRegistrar(
    private val deviceInfoStorage: DeviceInfoStorage,
    private val deviceInfoFactory: DeviceInfoFactory,
    private val devicePayloadFactory: DevicePayloadFactory,
    private val mobileAppRegistryRequestProvider: PushRegistrationRepository,
    private val tokenProvider: FcmTokenProvider,
    private val schedulerProvider: SchedulerProvider
) {
    @SuppressLint("CheckResult")
    private fun registerDevice(token: String) {
        val payload = devicePayloadFactory.createPayload(token)
        mobileAppRegistryRequestProvider.registerDevice(payload)
            .subscribeOn(schedulerProvider.io())
            .subscribe { response, error ->
                when (response) {
                    is RegistrationSuccess -> deviceInfoStorage.saveDeviceInfo(response.deviceInfo)
                    else -> {}
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun updateToken(oldToken: String, newToken: String) {
        // filter turns a non-success into an empty Maybe, so nothing is saved; on success the info
        // is rebuilt from newToken before saving.
        mobileAppRegistryRequestProvider.updateToken(oldToken, newToken)
            .subscribeOn(schedulerProvider.io())
            .filter { it is TokenUpdateSuccess }
            .flatMapObservable { deviceInfoFactory.createDeviceInfo(newToken) }
            .subscribe { deviceInfoStorage.saveDeviceInfo(it) }
    }

    @SuppressLint("CheckResult")
    fun refreshRegistration() {
        tokenProvider.getToken()
            .subscribeOn(schedulerProvider.io())
            .subscribe { token ->
                if (token.isEmpty()) return@subscribe

                // With stored info, re-registers only when the first freshly built info is not
                // equal to it; take(1) ignores any later values.
                when (val previousDeviceInfo = deviceInfoStorage.loadDeviceInfo()) {
                    null -> registerDevice(token)
                    else -> deviceInfoFactory.createDeviceInfo(token)
                        .take(1)
                        .subscribeOn(schedulerProvider.io())
                        .filter { currentDeviceInfo -> currentDeviceInfo != previousDeviceInfo }
                        .subscribe { registerDevice(token) }
                }
            }
    }

    fun registerLaunch(): Single<Unit> {
        return tokenProvider.getToken().flatMap { token ->
            if (token.isEmpty()) {
                // Single.never() neither succeeds nor fails, so a caller waiting on registerLaunch
                // gets no result when no token is available.
                Single.never()
            } else {
                mobileAppRegistryRequestProvider.registerToken(token)
                    .subscribeOn(schedulerProvider.io())
                    .map { }
            }
        }
    }

    fun onTokenChanged(newToken: String) {
        // Does nothing when no info is stored, it holds no token, or its token already equals
        // newToken.
        deviceInfoStorage.loadDeviceInfo()?.token?.takeIf { it != newToken }?.let { oldToken ->
            updateToken(oldToken, newToken)
        }
    }
}
