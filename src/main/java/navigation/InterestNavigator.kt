package navigation

import android.content.Context
import com.midelin.app.interest.InterestActivity

class InterestNavigator(
    private val context: Context
) {
    /**
     * No new-task flag is added here, so the context passed in must be able to start activities
     * directly.
     */
    fun openInterest(id: String) {
        context.startActivity(InterestActivity.newIntent(context, id))
    }
}
