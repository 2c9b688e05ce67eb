/*
 * Hosts the puzzle flow in an activity that gets an optional QR code string from its intent. The
 * code goes both to PuzzleViewModel as a Koin parameter and to PuzzleFragment as an argument. Back
 * presses go to PuzzleViewModel instead of the default handling. The host view model is notified
 * and bound during creation.
 */
package com.midelin.kmm.pyrkon.presentation.puzzle

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import com.midelin.kmm.pyrkon.presentation.R
import com.midelin.kmm.pyrkon.presentation.databinding.ActivityPyrkonPuzzleBinding

import com.cydanix.commons.extensions.viewBinding
import extensions.withArguments

import host.HostEvent
import host.HostViewModel
import host.bindHost

import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import puzzle.PuzzleFragment

import viewmodel.PuzzleViewModel

class PyrkonPuzzleActivity : ScopeActivity(R.layout.activity_pyrkon_puzzle) {

    private val viewModel by viewModel<HostViewModel>()
    private val puzzleViewModel by viewModel<PuzzleViewModel> {
        parametersOf(intent.getStringExtra(QR_CODE_KEY))
    }

    private val binding by viewBinding(ActivityPyrkonPuzzleBinding::inflate)

    /**
     * Enabled from the start, so the default back handling does not run while this callback stays
     * enabled.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            puzzleViewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.onEvent(HostEvent.ScreenOpened())
        bindHost(this, viewModel)

        // On recreation the fragment manager restores the existing PuzzleFragment. The back stack
        // is therefore popped to its entry, with flag 0 keeping that entry, instead of adding a
        // duplicate.
        if (supportFragmentManager.findFragmentByTag(PuzzleFragment::class.java.name) != null) {
            supportFragmentManager.popBackStack(
                PuzzleFragment::class.java.name,
                0,
            )
        } else {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.navigationContainer.id,
                    PuzzleFragment().withArguments(
                        QR_CODE_KEY to intent.getStringExtra(QR_CODE_KEY),
                    ),
                    PuzzleFragment::class.java.name,
                )
                .addToBackStack(PuzzleFragment::class.java.name)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .commit()
        }
    }

    companion object {
        private const val QR_CODE_KEY = "qr_code_key"

        /**
         * A null puzzleCode is stored as a null extra, which the activity later reads back as
         * null.
         */
        fun createIntent(context: FragmentActivity, puzzleCode: String?): Intent {
            return Intent(context, PyrkonPuzzleActivity::class.java).apply {
                putExtra(QR_CODE_KEY, puzzleCode)
            }
        }
    }
}
