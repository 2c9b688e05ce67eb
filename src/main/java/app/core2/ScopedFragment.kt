package app.core2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class ScopedFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId), ly.a_2 {
    private val scope = FragmentScopes.fragmentScope(this)

    override fun j(): bz.a_2 = scope.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the scope once the view exists, so a null fails here with IllegalStateException.
        val value = j()
        checkNotNull(value) { "Required value was null." }
    }
}
