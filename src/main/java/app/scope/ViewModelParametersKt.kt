/*
 * Picks the ViewModelProvider.Factory that builds the ViewModel from this Koin scope.
 */
package app.scope

import androidx.lifecycle.t0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import py.a_2

fun <T : ViewModel> org.koin.core.scope.Scope.createViewModelFactory(viewModelParameters: ViewModelParameters<T>): ViewModelProvider.Factory {
    // t0_2 is used only when both a registry owner and a state supplier are given; otherwise a_2
    // is used.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        t0_2(this, viewModelParameters)
    } else {
        a_2(this, viewModelParameters)
    }
}
