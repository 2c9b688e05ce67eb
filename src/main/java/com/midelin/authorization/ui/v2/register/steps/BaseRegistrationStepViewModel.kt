/*
 * Base for registration step view models. It holds the step's current StepState and an optional
 * error message resource id as flows. Each time the observed lifecycle resumes, it pushes the
 * current step state to the shared RegistrationStateHolder. Subclasses publish new states through
 * mutableStepState, and showError and clearError update the error flow from a coroutine launched
 * on scope.
 */
package com.midelin.authorization.ui.v2.register.steps

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import registration.RegistrationStateHolder
import registration.StepState
import viewmodel.BaseViewModel
import viewmodel.ViewModelUtils

abstract class BaseRegistrationStepViewModel(
    viewModelUtils: ViewModelUtils,
    defaultStepState: StepState,
    val registrationStateHolder: RegistrationStateHolder,
) : BaseViewModel(viewModelUtils),
    DefaultLifecycleObserver {
    /**
     * Starts at defaultStepState, so onResume reports that value until a subclass emits another
     * one.
     */
    protected val mutableStepState = MutableStateFlow(defaultStepState)
    val stepState: Flow<StepState> = mutableStepState

    /**
     * Null means no error is shown; any other value is a message resource id.
     */
    private val mutableError = MutableStateFlow<Int?>(null)
    val error: Flow<Int?> = mutableError

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        registrationStateHolder.updateStepState(mutableStepState.value)
    }

    fun resetRegistration() {
        registrationStateHolder.reset()
    }

    fun showError(
        messageRes: Int,
    ) {
        scope.launch {
            mutableError.emit(messageRes)
        }
    }

    fun clearError() {
        scope.launch {
            mutableError.emit(null)
        }
    }
}
