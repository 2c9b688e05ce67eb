/*
 * Starts LoginLandingActivity from any Context as the root of a fresh task, discarding earlier
 * screens.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.navigation.ContextHolder
import com.midelin.app.login.landing.LoginLandingActivity

class LoginLandingLauncher(private val context: Context) : ContextHolder {
    override fun launch() {
        // CLEAR_TASK only takes effect together with NEW_TASK, which a non-Activity context also
        // needs.
        val intent = Intent(context, LoginLandingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        context.startActivity(intent)
    }
}
