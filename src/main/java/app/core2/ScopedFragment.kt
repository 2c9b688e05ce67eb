package app.core2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * Base fragment whose Koin scope comes from the fragmentScope delegate. It reads scope once the
 * view exists rather than at construction.
 */
abstract class ScopedFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId), AndroidScopeComponent {
    override val scope: Scope by fragmentScope()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads the property through the delegate's getValue. A null result makes
        // checkNotNull throw IllegalStateException with this message.
        val value: Scope? = scope
        checkNotNull(value) { "Required value was null." }
    }
}
