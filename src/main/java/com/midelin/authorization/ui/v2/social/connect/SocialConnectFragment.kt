/*
 * Shows a form for connecting a social-network account with a username and password. The
 * navigation arguments supply the connect data, which is passed to the view model and to screen
 * tracking. Text changes and button clicks are forwarded to the view model. Its observed streams
 * then drive the connect button's enabled state, the progress indicator, navigation commands and
 * dialogs.
 */
package com.midelin.authorization.ui.v2.social.connect

import analytics.Screen
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.midelin.authorization.ui.v2.R
import com.midelin.authorization.ui.v2.databinding.FragmentSocialConnectBinding
import common.TextInputFilter
import common.setupHeaderImage
import common.showDialog
import extensions.setStatusBarColor
import extensions.showProgress
import com.cydanix.commons.extensions.viewBinding
import navigation.SocialConnectFragmentArgs
import observers.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import presentation.SocialConnectViewModel
import repositories.ScreenRepository
import tracking.trackScreen

class SocialConnectFragment : BaseFragment(R.layout.fragment_social_connect) {

    private val binding: FragmentSocialConnectBinding by viewBinding(FragmentSocialConnectBinding::bind)
    /**
     * Despite its name, this holds the fragment's navigation arguments; its connectData is read
     * both when the view model is created and when the screen is tracked.
     */
    private val sharedViewModel: SocialConnectFragmentArgs by navArgs()

    // The view model is created with the connect data passed in the navigation arguments
    private val viewModel: SocialConnectViewModel by viewModel { parametersOf(sharedViewModel.connectData) }
    private val repository: ScreenRepository by inject()
    private val inputFilter: TextInputFilter by inject()

    private fun onConnectClick(v: View) {
        viewModel.onConnectClicked()
    }

    private fun onCancelClick(v: View) {
        viewModel.onCancelClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(this, R.color.status_bar)
        // The social network's trackingName is sent along with the screen, so each network is
        // tracked separately under the same screen value.
        trackScreen(Screen.LOGIN_SOCIAL, socialNetwork = sharedViewModel.connectData.socialNetwork.trackingName)
        repository.attach(this)

        with(binding) {
            connectButton.setOnClickListener { onConnectClick(it) }
            cancelButton.setOnClickListener { onCancelClick(it) }

            // The empty callbacks exist only because TextWatcher requires them; the view model is
            // told once per edit, from afterTextChanged.
            connectPasswordEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as an empty string, so the view model always
                    // receives a non-null password.
                    viewModel.onPasswordChanged(s?.toString() ?: "")
                }
            })

            // Assigning the array replaces any filters already set on the username field, leaving
            // only the injected filter.
            connectUsernameEditText.filters = arrayOf(inputFilter)
            connectUsernameEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Like the password watcher, this turns null into an empty string before
                    // passing the username on.
                    viewModel.onUsernameChanged(s?.toString() ?: "")
                }
            })

            // The view model alone decides whether the button is enabled; the fragment only copies
            // the isEnabled flag it emits.
            observe(viewModel.buttonState()) {
                connectButton.isEnabled = it.isEnabled
            }
            observe(viewModel.progress()) {
                showProgress(this@SocialConnectFragment, it)
            }
            // Each command receives this fragment and performs its own navigation action on it.
            observe(viewModel.navigationCommands()) { command ->
                command.action(this@SocialConnectFragment)
            }
            observe(viewModel.dialogs()) { dialog ->
                showDialog(this@SocialConnectFragment, dialog) {
                    viewModel.onDialogConfirmed()
                }
            }

            setupHeaderImage(root.findViewById<ImageView>(R.id.header_image))
        }
    }
}
