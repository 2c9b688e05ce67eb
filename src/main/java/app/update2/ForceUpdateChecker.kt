/*
 * Decides whether the installed build must be updated by zipping its version code, a minimum
 * version code from remote config and the store's update info, and can start the store update flow
 * or show a blocking dialog. A store update counts only when its version reaches the configured
 * minimum, and a config value of 0 disables the requirement.
 */
package app.update2

import android.app.Activity
import android.content.Context
import app.analytics4.EventsProvider
import app.config.ConfigSource
import com.midelin.app.BuildConfig
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import io.reactivex.functions.Function3
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ForceUpdateChecker(
    private val remoteConfig: ConfigSource,
    private val tracker: EventsProvider,
    private val dialogProvider: ForceUpdateDialog
) {
    fun check(context: Context): Single<ForceUpdate> {
        // zip waits for all three sources; if any of them fails, such as the store lookup, the
        // whole check yields Ignore.
        return Single.zip(
            getCurrentVersionCode(),
            getRequiredVersionCode(),
            fetchAppUpdateInfo(context),
            createCombiner()
        )
            .onErrorReturnItem(ForceUpdate.Ignore)
    }

    fun startUpdate(appUpdateInfo: AppUpdateInfo, activity: Activity, requestCode: Int) {
        tracker.forceUpdateTracker().trackImpression()
        // Uses update type 1, the same type fetchAppUpdateInfo checks as allowed; the outcome
        // returns to the activity under requestCode.
        AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(appUpdateInfo, 1, activity, requestCode)
    }

    fun showForceUpdateDialog(activity: Activity) {
        dialogProvider.show(activity)
    }

    private fun fetchAppUpdateInfo(context: Context): Single<ForceUpdate> {
        return Single.create<AppUpdateInfo> {
            val updateInfo = AppUpdateManagerFactory.create(context)
            updateInfo.appUpdateInfo.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // The return keeps task.result from being read on a failed task.
                    it.onError(UpdateFlowException)
                    return@addOnCompleteListener
                }
                it.onSuccess(task.result)
            }
        }.map {
            // Availability 2 counts only when type 1 is allowed, while 3 counts regardless, so an
            // update already underway is still Required.
            val isUpdateAvailable = (it.updateAvailability() == 2) && it.isUpdateTypeAllowed(1)
            val isUpdateInProgress = it.updateAvailability() == 3

            when {
                isUpdateAvailable || isUpdateInProgress -> ForceUpdate.Required(it)
                else -> ForceUpdate.Ignore
            }
        }
    }

    private fun getCurrentVersionCode(): Single<Long> = Single.just(BuildConfig.VERSION_CODE.toLong())

    /**
     * If config neither succeeds nor emits within one second, 0 is used, which the combiner treats
     * as no minimum.
     */
    private fun getRequiredVersionCode(
        defaultVersionCode: Long = 0L,
        timeoutMs: Long = 1000
    ): Single<Long> =
        remoteConfig
            .observeLong(CONFIG_KEY_REQUIRED_VERSION_CODE)
            .timeout(timeoutMs, TimeUnit.MILLISECONDS)
            .onErrorReturnItem(defaultVersionCode)

    private fun createCombiner(): Function3<Long, Long, ForceUpdate, ForceUpdate> =
        Function3 { current: Long, fromConfig: Long, info: ForceUpdate ->
            val updateRequired = fromConfig != 0L && current < fromConfig
            val appUpdateInfo = (info as? ForceUpdate.Required)?.appUpdateInfo

            when {
                // The store must already offer at least the version required by the config
                updateRequired && appUpdateInfo != null && appUpdateInfo.availableVersionCode() >= fromConfig ->
                    ForceUpdate.Required(appUpdateInfo)
                !updateRequired -> ForceUpdate.Ignore
                else -> ForceUpdate.NoUpdate
            }
        }

    private companion object {
        private const val CONFIG_KEY_REQUIRED_VERSION_CODE = "android_required_version_code"
    }
}
