/*
 * Keeps the registration page indicator in step with the pager by marking the circle at each newly
 * selected position as current.
 */
package com.midelin.authorization.ui.v2.register

import androidx.viewpager2.widget.ViewPager2
import com.midelin.authorization.ui.v2.databinding.FragmentRegistrationBinding

internal class PageChangeListener(
    private val binding: FragmentRegistrationBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        binding.pageIndicator.setCurrentCircle(position)
    }
}
