package app.scope

import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import py.a_2

fun <T : u0_2> bz.a_2.createViewModelFactory(viewModelParameters: ViewModelParameters<T>): x0_2.b_2 {
    // If either one is null, a_2 is used, even when the other is set.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        t0_2(this, viewModelParameters)
    } else {
        a_2(this, viewModelParameters)
    }
}
