/*
 * Runs the consent step of startup. onCreate reports the Gdpr screen, binds navigation and shows
 * the splash layout. It then either asks ConsentViewModel to show the consent form or tells
 * GdprViewModel to skip consent. Completion from the consent flow is passed on to GdprViewModel.
 * onResume shows the form again on later resumes while consent is still required, using the
 * resumedOnce flag.
 */
package com.midelin.app.splash

import org.koin.androidx.scope.ScopeActivity
import android.os.Bundle
import com.midelin.app.R
import consent.ConsentViewModel
import extensions.collectOnLifecycle
import navigation.NavigationViewModel
import navigation.Screen
import navigation.bindNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import privacy.ConsentManager
import startup.GdprViewModel

class GdprActivity : ScopeActivity() {
    /**
     * The GdprViewModel is created with Screen.Gdpr passed as a Koin parameter.
     */
    private val gdprViewModel: GdprViewModel by viewModel<GdprViewModel> { parametersOf(Screen.Gdpr) }
    private val navigationViewModel: NavigationViewModel by viewModel<NavigationViewModel>()
    private val settingsViewModel: ConsentViewModel by viewModel<ConsentViewModel>()
    /**
     * Resolved lazily with synchronized initialization, so the first access from any thread
     * creates it only once.
     */
    private val consentManager: ConsentManager by inject<ConsentManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel.onScreenShown(Screen.Gdpr)
        bindNavigation(
            this@GdprActivity, navigationViewModel
        )

        setContentView(R.layout.activity_splash)

        // Each emission of consentCompleted reports consent as finished with true, whatever value
        // was emitted.
        collectOnLifecycle(settingsViewModel.consentCompleted()) {
            gdprViewModel.onConsentFinished(true)
        }

        // The consent form is shown only where consent is required
        if (consentManager.isConsentRequired()) {
            settingsViewModel.showConsentForm(this)
        } else {
            gdprViewModel.skipConsent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume right after onCreate; the form is requested again when the
        // screen returns and consent is still required.
        if (resumedOnce && consentManager.isConsentRequired()) {
            settingsViewModel.showConsentForm(this)
        }
        resumedOnce = true
    }
}
