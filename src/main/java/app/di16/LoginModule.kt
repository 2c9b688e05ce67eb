/*
 * Each request for LoginNavigator or LoginIntentProvider gets a new instance from this factory,
 * because binds registers the second type on the same factory definition. The bundled intents are
 * the plain login intent with one extra added under a fixed key, and getLoginBundle reads that key
 * back.
 */
package app.di16

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.LoginNavigator
import com.cydanix.discussions.user.LoginIntentProvider
import com.midelin.app.login.landing.LoginLandingActivity
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The login screen's intents. One object serves both names the callers inject.
 */
val loginModule: Module = module {
  factory<LoginNavigator> {
    object : LoginNavigator, LoginIntentProvider {
      override fun getLoginIntent(context: Context): Intent {
        // CLEAR_TASK works only together with NEW_TASK, so the login screen starts in a fresh task
        // that replaces the current back stack.
        return Intent(context, LoginLandingActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }

      override fun getLoginBundle(intent: Intent): Bundle {
        // An intent without the extra gives an empty Bundle, never null.
        return intent.getBundleExtra("key-login-bundle") ?: Bundle()
      }

      override fun getLoginIntentWithBundle(context: Context, bundle: Bundle): Intent {
        return getLoginIntent(context).putExtra("key-login-bundle", bundle)
      }

      override fun getLoginIntent(context: Context, bundle: Bundle): Intent =
        getLoginIntentWithBundle(context, bundle)
    }
  } binds arrayOf(LoginIntentProvider::class)
}
