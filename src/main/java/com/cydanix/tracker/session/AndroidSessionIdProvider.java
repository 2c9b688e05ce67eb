/*
 * Hands out session ids for events, kept in a private preferences file. A session continues while
 * successive foreground calls come within thirty minutes of each other. A longer gap, or no stored
 * id, starts a new random id. Background events always get the fixed id "0" and leave the session
 * state unchanged.
 */
package com.cydanix.tracker.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AndroidSessionIdProvider implements SessionIdProvider {

    private static final String PREFERENCES_SESSION = "fandom-preferences-session";
    private static final String KEY_SESSION_ID = "key_session_id";
    private static final String KEY_LAST_ACTION_UNIX = "key_last_action_unix";
    private static final long SESSION_TTL = 30 * 60 * 1000L; //30 minutes
    private static final String BACKGROUND_SESSION_ID = "0";

    private SharedPreferences sharedPreferences;

    public AndroidSessionIdProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_SESSION, Context.MODE_PRIVATE);
    }

    @Override
    public String getSessionId(boolean isBackgroundEvent) {
        // Returns before the timestamp is read or written, so background events neither extend nor
        // start a session.
        if (isBackgroundEvent) {
            return BACKGROUND_SESSION_ID;
        }

        // The previous timestamp is read before generateAction overwrites it, so the TTL test
        // measures the gap since the last foreground call.
        final long lastAction = getLastAction();
        final String storedSessionId = sharedPreferences.getString(KEY_SESSION_ID, null);
        generateAction();

        // Example: last action 29 minutes ago keeps the stored id; 31 minutes ago renews it. The
        // first call ever sees a last action of 0 and always renews.
        if ((System.currentTimeMillis() - lastAction > SESSION_TTL) || storedSessionId == null || storedSessionId.isEmpty()) {
            return renewSession();
        } else {
            return storedSessionId;
        }
    }

    private String renewSession() {
        final String sessionId = UUID.randomUUID().toString();
        sharedPreferences.edit().putString(KEY_SESSION_ID, sessionId).apply();
        return sessionId;
    }

    private long getLastAction() {
        return sharedPreferences.getLong(KEY_LAST_ACTION_UNIX, 0);
    }

    private void generateAction() {
        sharedPreferences.edit().putLong(KEY_LAST_ACTION_UNIX, System.currentTimeMillis()).apply();
    }
}
