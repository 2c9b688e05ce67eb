/*
 * Holds the username step of registration and debounces input. updateUsername disables the action
 * button at once and writes into usernameState only after UPDATE_DELAY passes with no newer call.
 * That write triggers validation on the IO dispatcher, and the callback shows or clears the error
 * before calling updateState. updateState emits RegistrationStepState.Username to mutableStepState
 * and stores it in registrationStateHolder.
 */
package com.midelin.authorization.ui.v2.register.steps.username

import com.midelin.authorization.ui.v2.register.steps.BaseRegistrationStepViewModel

import errors.RegistrationErrorMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus

import registration.RegistrationStateHolder
import registration.RegistrationStepState

import validation.State
import validation.Validator

import viewmodel.ViewModelUtils
import viewmodel.withStateSideEffect

internal class RegistrationStepUsernameViewModel constructor(
    validator: Validator<String>,
    registrationStateHolder: RegistrationStateHolder,
    viewModelUtils: ViewModelUtils,
    defaultStepState: RegistrationStepState,
    registrationErrorMapper: RegistrationErrorMapper,
) : BaseRegistrationStepViewModel(viewModelUtils, defaultStepState, registrationStateHolder) {
    /**
     * Pending debounced update, replaced on each updateUsername call so a newer input cancels the
     * older one.
     */
    private var updateJob: Job? = null
    private val usernameState: State =
        withStateSideEffect(
            validator,
            scope = coroutineScope + exceptionHandler,
            dispatcher = dispatcherProvider.io,
            initialValue = "",
            validateInitialValue = true,
            onStateChange = { username, validationResult ->
                (if (username.isNotBlank()) validationResult.errorType else null)?.let {
                    showError(registrationErrorMapper.map(it).text)
                } ?: clearError()
                updateState(username, validationResult.isEmpty())
            },
        )

    private var username: String by usernameState

    fun updateUsername(name: String) {
        // Typing a and then ab within 200 ms cancels the first job during its delay, so only ab is
        // validated.
        updateJob?.cancel()

        updateJob = launchInViewModel {
            // Keep the action button disabled while the input settles
            updateState(actionButtonEnabled = false)
            // Apply the new value once the delay passes without a newer update
            delay(UPDATE_DELAY)
            username = name
        }
    }

    /**
     * Defaulting inputValue to the current step value lets the debounce disable the button without
     * changing the stored input.
     */
    private suspend fun updateState(inputValue: String = mutableStepState.value.inputValue, actionButtonEnabled: Boolean) {
        val updatedStepState = RegistrationStepState.Username(inputValue, actionButtonEnabled)
        mutableStepState.emit(updatedStepState)
        registrationStateHolder.updateConfiguration(updatedStepState)
    }

    companion object {
        private const val UPDATE_DELAY = 200L
    }
}
