package app.update

import android.content.Context
import app.update2.ForceUpdate
import app.update2.ForceUpdateChecker

class UpdateChecker(private val context: Context, private val updateHelper: ForceUpdateChecker) {
    /**
     * Waits for the single update-check result before returning it.
     */
    suspend fun checkForUpdate(): ForceUpdate = updateHelper.check(context).blockingGet()
}
