/*
 * Bundles what a Koin scope needs to build a ViewModel: its class, an optional qualifier,
 * suppliers for state and parameters, and the owners.
 */
package app.scope

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import s0.e_2
import wu.d_2

class ViewModelParameters<T>(
    val clazz: d_2<T>,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val state: Function0<Bundle>?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    val registryOwner: e_2?
)
