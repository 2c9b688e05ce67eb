package app.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cydanix.commons.extensions.FragmentViewBindingDelegate

/**
 * Creates a new instance of [FragmentViewBindingDelegate] for this fragment.
 *
 * @param justBeforeClear optional callback invoked with the binding just before the binding instance is cleared.
 */
internal fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    justBeforeClear: (T) -> Unit = {}
) = FragmentViewBindingDelegate(this, viewBindingFactory, justBeforeClear)
