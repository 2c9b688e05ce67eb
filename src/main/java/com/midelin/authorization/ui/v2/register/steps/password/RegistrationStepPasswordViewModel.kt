/*
 * Holds the password step of registration, validating a PasswordInputData on the IO dispatcher
 * whenever updatePassword changes it. The input starts with the username read from
 * registrationStateHolder and an empty first password field. Each change shows or clears an error,
 * then emits RegistrationStepState.Password to both mutableStepState and registrationStateHolder.
 * That state carries only password1 and whether validation found no errors.
 */
package com.midelin.authorization.ui.v2.register.steps.password

import com.midelin.authorization.ui.v2.register.steps.BaseRegistrationStepViewModel

import errors.RegistrationErrorMapper

import registration.RegistrationStateHolder
import registration.RegistrationStepState

import validation.State
import validation.Validator

import viewmodel.ViewModelUtils
import viewmodel.withStateSideEffect

internal class RegistrationStepPasswordViewModel constructor(
    validator: Validator<PasswordInputData>,
    registrationStateHolder: RegistrationStateHolder,
    viewModelUtils: ViewModelUtils,
    defaultStepState: RegistrationStepState,
    registrationErrorMapper: RegistrationErrorMapper,
) : BaseRegistrationStepViewModel(viewModelUtils, defaultStepState, registrationStateHolder) {

    private val userPasswordState: State =
        withStateSideEffect(
            validator,
            dispatcher = dispatcherProvider.io,
            // The username entered in the previous step seeds the password input
            initialValue = PasswordInputData(
                registrationStateHolder.hydrateConfiguration()[RegistrationStepState.Username::class.java]
                    ?.inputValue.orEmpty(),
                ""
            ),
            validateInitialValue = true,
            onStateChange = { userPassword, validationResult ->
                (if (userPassword.password1.isNotBlank()) validationResult.errorType else null)?.let {
                    // Errors appear only once password1 is non-blank, so an empty field clears any
                    // error, including after the initial validation.
                    showError(registrationErrorMapper.map(it).text)
                } ?: clearError()
                val updatedStepState = RegistrationStepState.Password(
                    userPassword.password1,
                    validationResult.isEmpty()
                )
                mutableStepState.emit(updatedStepState)
                registrationStateHolder.updateConfiguration(updatedStepState)
            },
        )

    private var userPassword: PasswordInputData by userPasswordState

    fun updatePassword(password: String) {
        // copy keeps the seeded username part, so only password1 changes while validation still
        // runs on the whole input.
        userPassword = userPassword.copy(password1 = password)
    }
}
