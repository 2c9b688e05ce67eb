/*
 * Drives the registration birthdate step. The picked timestamp and two flags live together in one
 * BirthdateInputData value held by a validating delegate. The delegate's afterValidation callback
 * shows or clears the error and formats the date. It then builds a StepState.Birthdate and
 * publishes it to the step state flow, the display string flow, the timestamp flow and the
 * RegistrationStateHolder.
 */
package com.midelin.authorization.ui.v2.register.steps.birthdate

import com.midelin.authorization.ui.v2.register.steps.BaseRegistrationStepViewModel
import dateformat.DateFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import mapping.RegistrationErrorMapper
import registration.RegistrationStateHolder
import registration.StepState
import validation.Validator
import viewmodel.ViewModelUtils
import viewmodel.provideDelegate

/**
 * Of the constructor arguments, validator and registrationErrorMapper are used only inside the
 * delegate's callback, while dateFormatter is kept as a property.
 */
class RegistrationStepBirthdateViewModel(
    private val dateFormatter: DateFormatter,
    validator: Validator<BirthdateInputData>,
    registrationStateHolder: RegistrationStateHolder,
    viewModelUtils: ViewModelUtils,
    defaultStepState: StepState,
    registrationErrorMapper: RegistrationErrorMapper,
) : BaseRegistrationStepViewModel(viewModelUtils, defaultStepState, registrationStateHolder) {
    /**
     * No replay is configured, so a collector receives only the display strings emitted after it
     * subscribes.
     */
    private val birthdateChannel = MutableSharedFlow<String>()
    val birthdateInputFlow = birthdateChannel.asSharedFlow()

    /**
     * Null until a date is picked; because this is a StateFlow, late collectors still get the last
     * timestamp.
     */
    private val selectedTimestampState = MutableStateFlow<Long?>(null)
    val selectedTimestampFlow: StateFlow<Long?> = selectedTimestampState

    /**
     * In afterValidation, an error is shown only if a timestamp exists and the result carries an
     * error. Because showError returns Unit, clearError runs only when one of those two is null.
     * The date is formatted twice: as a display string and as a year-month-day string for the step
     * state. Both become empty when there is no timestamp. Proceeding requires both isRetryAllowed
     * and a valid result, so a valid date with isRetryAllowed false still gives isProceedAllowed
     * false.
     */
    private var userBirthdate by provideDelegate(
        validator,
        formState = this.viewModelUtils.formState,
        initialValue = BirthdateInputData(
            timestamp = null,
            isRetryAllowed = false,
            isEmptyAllowed = false,
        ),
        validateOnInit = true,
        afterValidation = { model, result ->
            // An error is shown only once a date has been picked.
            model.timestamp
                ?.let { result.error }
                ?.let { showError(registrationErrorMapper.map(it).code) }
                ?: clearError()

            val birthdateTimestampString =
                model.timestamp
                    ?.let(dateFormatter::formatDate)
                    .orEmpty()
            val birthdateISOFormat =
                model.timestamp
                    ?.let { dateFormatter.formatWithPattern(it, "yyyy-MM-dd") }
                    .orEmpty()

            val birthdateState =
                StepState.Birthdate(
                    birthdate = birthdateISOFormat,
                    isProceedAllowed = model.isRetryAllowed && result.isValid,
                    isEmptyAllowed = model.isEmptyAllowed,
                    isRetryAllowed = model.isRetryAllowed,
                )

            mutableStepState.emit(birthdateState)
            birthdateChannel.emit(birthdateTimestampString)
            selectedTimestampState.emit(model.timestamp)
            registrationStateHolder.updateStepState(birthdateState)
        },
    )

    /**
     * Each updater copies the current model with one field changed and assigns the copy back
     * through the delegated property.
     */
    fun updateTimestamp(timestamp: Long) {
        userBirthdate = userBirthdate.copy(timestamp = timestamp)
    }

    fun updateAllowEmpty(isEmptyAllowed: Boolean) {
        userBirthdate = userBirthdate.copy(isEmptyAllowed = isEmptyAllowed)
    }

    /**
     * This flag also gates isProceedAllowed in the validation callback.
     */
    fun updateAllowRetry(isRetryAllowed: Boolean) {
        userBirthdate = userBirthdate.copy(isRetryAllowed = isRetryAllowed)
    }
}
