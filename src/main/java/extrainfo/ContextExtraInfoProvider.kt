package extrainfo

import android.content.Context
import com.cydanix.tracker.session.AndroidSessionIdProvider
import com.cydanix.tracker.session.SessionIdProvider

/** Visit ids from the session kept in the app's preferences; background events share one id. */
class ContextExtraInfoProvider(context: Context) : ExtraInfoProvider {
    private val sessionIdProvider: SessionIdProvider = AndroidSessionIdProvider(context)

    override fun getExtraInfo(useContext: Boolean): ExtraInfo =
        ExtraInfo(sessionIdProvider.getSessionId(!useContext))
}
