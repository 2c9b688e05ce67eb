/*
 * Runs the multi-page registration flow in a ViewPager2 whose pages are changed by a view model
 * rather than by swipes. Button clicks and system back send the current page index to
 * RegistrationViewModel. The view model answers through observed streams of button states,
 * Forward/Back navigation events, loading flags and navigation commands. Each navigation event
 * hides the soft keyboard before sliding the pager one step, and a PageChangeListener moves the
 * indicator to match. onViewCreated must build the adapter before it is assigned to the pager.
 */
package com.midelin.authorization.ui.v2.register

import navigation.handleNavigationCommand
import flows.observeWith
import extensions.setLoading
import extensions.setStatusBarStyle
import extensions.slideBack
import extensions.slideForward
import com.cydanix.commons.extensions.viewBinding
import viewmodel.bindViewModel
import base.BaseFragment
import common.Tracker
import common.hideKeyboard
import androidx.activity.addCallback
import android.os.Bundle
import android.view.View
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentRegistrationBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import registration.FragmentNavigator
import registration.RegisterViewModel
import registration.RegistrationViewModel
import registration.ViewPagerAdapter
import model.NavigationEvent

internal class RegistrationFragment : BaseFragment(R.layout.fragment_registration) {

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private val binding by viewBinding(FragmentRegistrationBinding::bind)
    private val tracker by inject<Tracker>()

    private val registerViewModel: RegisterViewModel by viewModel()
    private val registrationViewModel: RegistrationViewModel by viewModel()
    private val navigator: FragmentNavigator by inject()

    /**
     * Hides the keyboard only when the activity has a focused view; with no focus, nothing
     * happens.
     */
    private fun hideKeyboard() {
        val currentFocus = requireActivity().currentFocus
        if (currentFocus != null) {
            requireActivity().hideKeyboard(currentFocus)
        }
    }

    private fun slideForward() {
        hideKeyboard()
        binding.viewPager.slideForward()
    }

    private fun slideBack() {
        hideKeyboard()
        binding.viewPager.slideBack()
    }

    override fun onStart() {
        super.onStart()
        bindViewModel(registerViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(registerViewModel)
        setStatusBarStyle(R.style.StatusBarRegistration)
        tracker.trackScreen(this)
        // The navigator builds the adapter for this fragment, and the lateinit field must hold it
        // before it is assigned to the pager further down.
        viewPagerAdapter = navigator.createAdapter(this)

        // The button label and its enabled state both come from the view model, so the fragment
        // keeps no button logic of its own.
        observeWith(registrationViewModel.buttonStates()) {
            binding.nextButton.text = getString(it.textRes)
            binding.nextButton.isEnabled = it.enabled
        }
        observeWith(registrationViewModel.navigationEvents()) {
            when (it) {
                is NavigationEvent.Forward -> slideForward()
                is NavigationEvent.Back -> slideBack()
            }
        }
        observeWith(registrationViewModel.loading()) { loading -> setLoading(loading) }
        observeWith(registrationViewModel.commands()) { handleNavigationCommand(it) }

        binding.pageIndicator.setCircleCount(4)
        // Swiping is turned off, so pages change only through the view model's navigation events.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.adapter = viewPagerAdapter
        // Both buttons pass the current page index, so the view model decides what each page's
        // buttons do.
        binding.nextButton.setOnClickListener { registrationViewModel.nextPressed(binding.viewPager.currentItem) }
        binding.backButton.setOnClickListener { registrationViewModel.backPressed(binding.viewPager.currentItem) }
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(binding))

        // System back behaves like the back button of the current page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            registrationViewModel.backPressed(binding.viewPager.currentItem)
        }
    }
}
