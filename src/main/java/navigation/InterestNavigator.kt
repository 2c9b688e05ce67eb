package navigation

import android.content.Context
import android.content.Intent
import com.midelin.app.interest.InterestActivity

class InterestNavigator(
    private val context: Context
) {
    /**
     * The context may not be an Activity, so the new-task flag is added.
     */
    fun openInterest(id: String) {
        context.startActivity(InterestActivity.newIntent(context, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
