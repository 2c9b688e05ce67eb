/*
 * A Fragment that inflates a fixed layout through its constructor and, once the view is created,
 * starts the load indicator's drawable animation.
 */
package app.fandom.follow

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.viewBinding
import com.midelin.app.R
import com.midelin.app.databinding.FragmentNoFandomFollowedBinding

class NoFandomFollowedFragment : Fragment(R.layout.fragment_no_fandom_followed) {

    private val binding by viewBinding(FragmentNoFandomFollowedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The as? cast leaves any other drawable type static instead of throwing a
        // ClassCastException.
        val loadIndicator = binding.loadIndicator.drawable
        (loadIndicator as? AnimatedVectorDrawable)?.start()
    }
}
