package app.interests.ui

import app.interests.presentation.InterestActions
import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel
import zs.m_2

interface InterestController {
    fun getSelectionController(): InterestActions

    fun getLocalVerticals(): m_2<List<Vertical>>

    fun getInterests(): m_2<List<InterestViewModel>>

    fun setPosition(position: Int)

    /**
     * Search stays off unless an implementation overrides this default.
     */
    val isSearchEnabled: Boolean
        get() = false
}
