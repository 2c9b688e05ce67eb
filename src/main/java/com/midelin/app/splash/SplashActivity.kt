/*
 * The launch screen binds navigation, marks Explore as the current navigation state, and starts
 * the splash view model. It then reacts to two flows. Each load result passes its app-update info
 * to the force-update checker, and each navigate event shows the force-update dialog. An update
 * flow started with REQUEST_UPDATE_APP closes this activity unless it returns RESULT_OK.
 */
package com.midelin.app.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.core.StatusBarInsets
import app.core2.ScopedActivity
import app.extensions3.safelyCollectFlow
import app.navigation.NavigationState
import app.navigation.NavigationViewModel
import app.navigation.bindNavigation
import app.update2.ForceUpdateChecker
import app.splash.SplashViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : ScopedActivity() {
    private val navigationViewModel: NavigationViewModel by viewModel()
    private val splashViewModel: SplashViewModel by viewModel()
    private val forceUpdateChecker: ForceUpdateChecker by inject()
    private val statusBarInsets: StatusBarInsets by inject()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any non-OK result, such as the user cancelling the update, finishes the splash
            // screen. Other request codes fall through to the superclass.
            REQUEST_UPDATE_APP -> if (resultCode != Activity.RESULT_OK) {
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindNavigation(navigationViewModel)
        statusBarInsets.applyTo(this)
        navigationViewModel.setCurrentState(NavigationState.Explore)
        // The view model is started before its flows are collected, and both collections are tied
        // to this activity through safelyCollectFlow.
        splashViewModel.start()
        safelyCollectFlow(splashViewModel.loadResults) {
            forceUpdateChecker.startUpdate(it.appUpdateInfo, this, REQUEST_UPDATE_APP)
        }
        safelyCollectFlow(splashViewModel.navigateEvents) {
            forceUpdateChecker.showForceUpdateDialog(this)
        }
    }

    companion object {
        /**
         * Links the update request made in onCreate to the result handled in onActivityResult.
         */
        private const val REQUEST_UPDATE_APP = 4001
    }
}
