/*
 * Contract for building login intents, with or without a Bundle, and for reading that Bundle back
 * from an intent.
 */
package com.cydanix.discussions.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface LoginIntentProvider {

    Intent getLoginIntent(Context context);

    Intent getLoginIntent(Context context, Bundle bundle);

    Bundle getLoginBundle(Intent intent);
}
