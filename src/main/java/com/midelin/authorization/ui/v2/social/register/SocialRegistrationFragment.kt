/*
 * Runs a multi-step social registration flow in a ViewPager whose pages come from an injected
 * factory, with swiping turned off so that the next button, the back button and system back drive
 * paging through SocialRegistrationViewModel. The fragment passes the current page index, and
 * where needed the page count, to the view model. It then renders what the view model emits: pager
 * enable or disable events, the next button's label and enabled state, a toolbar loading
 * indicator, and navigation destinations.
 */
package com.midelin.authorization.ui.v2.social.register

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentSocialRegistrationBinding
import com.midelin.core.base.BaseFragment
import com.cydanix.commons.extensions.viewBinding
import com.midelin.core.screen.ScreenTracking
import com.midelin.core.navigation.navigate
import com.midelin.core.ui.ViewPagerHelper
import com.midelin.core.ui.ToolbarHelper
import com.midelin.core.ui.pageSelections
import com.midelin.core.viewmodel.observe
import com.midelin.authorization.auth.AuthService
import com.midelin.tracker.TrackerViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SocialRegistrationFragment : BaseFragment(R.layout.fragment_social_registration) {

    private val binding by viewBinding(FragmentSocialRegistrationBinding::bind)
    private val args: SocialRegistrationArgs by navArgs()

    private val authService: AuthService by inject()
    private val trackerViewModel: TrackerViewModel by viewModel()
    /**
     * The navigation args are turned into params and handed to Koin, and the same conversion is
     * done again for the pager adapter.
     */
    private val registrationViewModel: SocialRegistrationViewModel by viewModel { parametersOf(args.toParams()) }
    private val pagerAdapterFactory: ViewPagerAdapterFactory by inject()

    /**
     * Assigned in onViewCreated before any listener that reads itemCount is registered, so those
     * listeners never see it uninitialised.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onResume() {
        super.onResume()
        ScreenTracking.bind(this, trackerViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ScreenTracking.bind(this, trackerViewModel)

        ToolbarHelper.setup(this, R.color.status_bar_background)
        authService.attach(this)

        viewPagerAdapter = pagerAdapterFactory.create(this, args.toParams())

        binding.viewPager.adapter = viewPagerAdapter
        // With swiping disabled, a page changes only through view model logic, so the user cannot
        // skip a step by dragging.
        binding.viewPager.isUserInputEnabled = false

        binding.nextButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem

            // The page count lets the view model tell the last page from earlier ones, for example
            // index 2 of 3.
            registrationViewModel.onNext(currentItem, viewPagerAdapter.itemCount)
        }

        binding.backButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem

            registrationViewModel.onBack(currentItem)
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // even if the fragment survives.
        binding.viewPager.pageSelections()
            .onEach { page -> registrationViewModel.onPageSelected(page, viewPagerAdapter.itemCount) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        observe(registrationViewModel.events) { event ->
            when (event) {
                NavigationEvent.Enable -> ViewPagerHelper.enable(binding.viewPager)
                NavigationEvent.Disable -> ViewPagerHelper.disable(binding.viewPager)
            }
        }

        observe(registrationViewModel.buttonState) { buttonState ->
            binding.nextButton.text = getString(buttonState.text)
            binding.nextButton.isEnabled = buttonState.enabled
        }

        observe(registrationViewModel.loading) { loading -> ToolbarHelper.setLoading(this, loading) }
        observe(registrationViewModel.navigation) { navigate(it) }

        // This callback is always enabled while the view exists, so system back goes through
        // onBack instead of popping the fragment directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val currentItem = binding.viewPager.currentItem

            registrationViewModel.onBack(currentItem)
        }
    }
}
