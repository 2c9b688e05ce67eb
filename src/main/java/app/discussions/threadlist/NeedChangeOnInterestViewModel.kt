/*
 * Passes the ids of newly created threads to whoever collects newThreadIdFlow.
 */
package app.discussions.threadlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NeedChangeOnInterestViewModel : ViewModel() {
    private val newThreadIds = MutableSharedFlow<String>()
    val newThreadIdFlow: SharedFlow<String> = newThreadIds

    /**
     * Emitting suspends, so it runs in viewModelScope. With no replay or buffer, an id sent while
     * nothing collects is dropped, and otherwise emit waits until every collector has taken it.
     */
    fun newThreadCreated(threadId: String) {
        viewModelScope.launch {
            newThreadIds.emit(threadId)
        }
    }
}
