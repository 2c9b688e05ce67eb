/*
 * Hosts the intro screen: it sets the shared screen view model to Intro, inflates its layout,
 * binds that view model to the activity and places one IntroFragment in the container.
 */
package com.midelin.app.splash.intro

import android.os.Bundle
import base.BaseActivity
import databinding.ActivityIntroBinding
import intro.IntroFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.Screen
import screen.ScreenViewModel
import screen.bindScreenViewModel

class IntroActivity : BaseActivity() {
    private val viewModel: ScreenViewModel by viewModel()
    private lateinit var binding: ActivityIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setScreen(Screen.Intro)
        binding = ActivityIntroBinding.inflate(layoutInflater).also { setContentView(it.root) }

        bindScreenViewModel(this, viewModel)

        // Add the fragment only when it is not already restored
        if (supportFragmentManager.findFragmentByTag(IntroFragment::class.java.name) == null) {
            // The class name doubles as the tag, so it matches the lookup above, and replace
            // clears anything else sitting in the container.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, IntroFragment(), IntroFragment::class.java.name)
                .commit()
        }
    }
}
