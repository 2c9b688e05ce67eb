/*
 * Hosts the login landing screen and reads its launch options from the intent that createIntent
 * builds. onCreate sets the shared screen view model to LoginLanding and binds it. It then adds
 * one LoginLandingFragment, tagged with its class name, unless one was already restored. The
 * trigger flag becomes the fragment's active argument, the toolbar close button is always off, and
 * the subtitle key passes through as an optional Int.
 */
package com.midelin.authorization.ui.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.midelin.authorization.ui.R
import com.midelin.authorization.ui.databinding.ActivityLoginLandingBinding
import landing.LoginLandingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.Screen
import screen.ScreenViewModel
import screen.bindScreenViewModel
import com.cydanix.commons.extensions.viewBinding

class LoginLandingActivity : BaseActivity() {
    private val viewModel: ScreenViewModel by viewModel()
    private val binding by viewBinding(ActivityLoginLandingBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_landing)
        // A missing extra reads as false, for example when the activity is started without
        // createIntent.
        val launchedByTrigger = intent.getBooleanExtra(INTENT_KEY_LAUNCHED_BY_TRIGGER, false)
        // Yields null when the key is absent, so a subtitle of 0 or less given to createIntent
        // reaches the fragment as null. The -1 default appears only if the stored value is not an
        // Int.
        val subTitleKey = intent?.extras
            ?.let {
                if (it.containsKey(INTENT_KEY_SUBTITLE_KEY)) {
                    intent.getIntExtra(
                        INTENT_KEY_SUBTITLE_KEY,
                        -1
                    )
                } else {
                    null
                }
            }

        viewModel.setScreen(Screen.LoginLanding)
        bindScreenViewModel(this, viewModel)

        if (supportFragmentManager.findFragmentByTag(LoginLandingFragment::class.java.name) == null) {
            val fragment = LoginLandingFragment.newInstance(
                active = launchedByTrigger,
                addCloseButtonToToolbar = false,
                subTitleKey = subTitleKey
            )
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, LoginLandingFragment::class.java.name)
                .commit()
        }
    }

    companion object {
        private const val INTENT_KEY_LAUNCHED_BY_TRIGGER = "launchedByTrigger"
        private const val INTENT_KEY_SUBTITLE_KEY = "subTitleKey"

        fun createIntent(context: Context, launchedByTrigger: Boolean, subTitleKey: Int): Intent =
            Intent(context, LoginLandingActivity::class.java).apply {
                putExtra(INTENT_KEY_LAUNCHED_BY_TRIGGER, launchedByTrigger)

                // Only positive keys are passed on as a subtitle
                if (subTitleKey > 0) {
                    putExtra(INTENT_KEY_SUBTITLE_KEY, subTitleKey)
                }
            }
    }
}
