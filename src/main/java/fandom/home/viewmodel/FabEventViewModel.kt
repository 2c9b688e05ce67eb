/*
 * Holds floating action button state as state flows (displayed, visible, theme) and passes
 * one-shot clicks on as shared flows. Every method launches a coroutine in viewModelScope and
 * emits there. The shared flows have no replay or buffer, so an event sent while nothing collects
 * is dropped, and with collectors emit suspends until each receives it.
 */
package fandom.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interests4.InterestTheme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FabEventViewModel(private val defaultTheme: InterestTheme) : ViewModel() {

    private val displayedMutable = MutableStateFlow(false)
    val displayed: StateFlow<Boolean>
        get() = displayedMutable

    /**
     * Both onNewThreadClick and refresh emit here, so collectors cannot tell the two apart.
     */
    private val newThreadMutable = MutableSharedFlow<Unit>()
    val newThreadEvents: SharedFlow<Unit>
        get() = newThreadMutable

    private val fabVisibleMutable = MutableStateFlow(false)
    val fabVisible: StateFlow<Boolean>
        get() = fabVisibleMutable

    /**
     * Holds defaultTheme until setUpTheme is called.
     */
    private val themeMutable = MutableStateFlow(defaultTheme)
    val theme: StateFlow<InterestTheme>
        get() = themeMutable

    private val fabActionsMutable = MutableSharedFlow<Int>()
    val fabActions: SharedFlow<Int>
        get() = fabActionsMutable

    /**
     * A state flow ignores a value equal to its current one, so calling displayFab(true) twice
     * notifies collectors once.
     */
    fun displayFab(displayed: Boolean) {
        viewModelScope.launch {
            displayedMutable.emit(displayed)
        }
    }

    /**
     * The action code is passed on unchanged; its meaning is left to collectors.
     */
    fun onFabActionClick(fabAction: Int) {
        viewModelScope.launch { fabActionsMutable.emit(fabAction) }
    }

    fun onNewThreadClick() {
        viewModelScope.launch { newThreadMutable.emit(Unit) }
    }

    /**
     * The page went back to its top: collectors reset the floating menu, as after a new thread.
     */
    fun refresh() {
        viewModelScope.launch { newThreadMutable.emit(Unit) }
    }

    fun setFabVisible(visible: Boolean) {
        viewModelScope.launch { fabVisibleMutable.emit(visible) }
    }

    fun setUpTheme(theme: InterestTheme) {
        viewModelScope.launch { themeMutable.emit(theme) }
    }
}
