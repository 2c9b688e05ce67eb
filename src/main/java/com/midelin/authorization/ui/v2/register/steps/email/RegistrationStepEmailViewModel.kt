/*
 * Holds the email step of registration, validating each new email on the IO dispatcher.
 * updateEmail writes through the delegated userEmail property into userEmailState, whose change
 * callback shows or clears the error. The callback then emits RegistrationStepState.Email to
 * mutableStepState and stores it in registrationStateHolder, with the step marked valid only when
 * validation reports no errors.
 */
package com.midelin.authorization.ui.v2.register.steps.email

import com.midelin.authorization.ui.v2.register.steps.BaseRegistrationStepViewModel

import errors.RegistrationErrorMapper

import registration.RegistrationStateHolder
import registration.RegistrationStepState

import validation.State
import validation.Validator

import viewmodel.ViewModelUtils
import viewmodel.withStateSideEffect

internal class RegistrationStepEmailViewModel constructor(
    validator: Validator<String>,
    registrationStateHolder: RegistrationStateHolder,
    viewModelUtils: ViewModelUtils,
    defaultStepState: RegistrationStepState,
    registrationErrorMapper: RegistrationErrorMapper,
) : BaseRegistrationStepViewModel(viewModelUtils, defaultStepState, registrationStateHolder) {

    private val userEmailState: State =
        withStateSideEffect(
            validator,
            dispatcher = dispatcherProvider.io,
            initialValue = "",
            validateInitialValue = true,
            onStateChange = { email, validationResult ->
                (if (email.isNotBlank()) validationResult.errorType else null)?.let {
                    // An error shows only for non-blank input, so the empty initial value passes
                    // validation without showing a message, and blank or valid input clears any
                    // error.
                    showError(registrationErrorMapper.map(it).text)
                } ?: clearError()
                val updatedStepState = RegistrationStepState.Email(email, validationResult.isEmpty())
                mutableStepState.emit(updatedStepState)
                registrationStateHolder.updateConfiguration(updatedStepState)
            },
        )

    private var userEmail: String by userEmailState

    fun updateEmail(email: String) {
        userEmail = email
    }
}
