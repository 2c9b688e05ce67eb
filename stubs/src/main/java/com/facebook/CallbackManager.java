// Stand-in for the Facebook SDK's CallbackManager: hands activity results of the login stand-in's
// request code to the LoginManager's registered callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.ResultDispatcher();
        }
    }
}
