/*
 * Tracks the content language of one fandom, tells the page when it changes, and navigates from
 * that fandom to its GalvoNo destination. The language is read once at construction and read again
 * on each checkLanguage call. languageChanges emits Unit only when the new value differs from the
 * stored one.
 */
package fandom.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fandom.selectedinterest.InterestLanguageProvider
import app.navigation.NavigationHandler
import app.navigation.NavigationJump
import app.navigation.NavigationState
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SelectedFandomViewModel(
    private val navigator: NavigationHandler,
    private val dispatcherProvider: SchedulerProvider,
    private val languageProvider: InterestLanguageProvider,
    private val fandomId: String,
) : ViewModel() {
    private var language: String = ""
    /**
     * Created with no replay, so a change emitted while nothing is collecting is dropped and not
     * delivered later.
     */
    private val mutableLanguageChanges: MutableSharedFlow<Unit> = MutableSharedFlow()
    val languageChanges: Flow<Unit> = mutableLanguageChanges

    init {
        language = languageProvider.getInterestLanguage(fandomId)
    }

    fun checkLanguage() {
        viewModelScope.launch {
            val newLanguage = languageProvider.getInterestLanguage(fandomId)
            // Example: the stored value is "en" and the provider now returns "de", so language
            // becomes "de" and one Unit is emitted. A second call that also returns "de" emits
            // nothing.
            if (newLanguage != language) {
                language = newLanguage
                mutableLanguageChanges.emit(Unit)
            }
        }
    }

    /**
     * Cancels the language check and navigation still running for this page; the view model
     * itself stays usable.
     */
    fun release() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    fun goToGalvoNo() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            navigator.navigate(
                NavigationJump(
                    fromState = NavigationState.Loading,
                    toState = NavigationState.GalvoNoState(
                        fandomId = fandomId
                    )
                )
            )
        }
    }
}
