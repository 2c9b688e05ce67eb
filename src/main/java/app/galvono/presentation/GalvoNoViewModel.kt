/*
 * Loads one interest's details when created and exposes the result through several flows: the main
 * state (details, follow flag and language choice), the selected wiki, the header configuration,
 * the load status, a description toggle and one-shot message events. All loading goes through
 * loadGalvoNo, which init, retry and languageSelected share, and each outcome maps to a
 * RequestState. Following and unfollowing call the repository and change the cached follow flag
 * only on ResultSuccess, recording a tracking event at that point. Most readers of the cached
 * state return early while it is still null.
 */
package app.galvono.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.FollowEventTracker
import app.fandom.selectedinterest.InterestLanguageProvider
import app.interests.presentation.GalvoNoSource
import app.interests5.InterestFollowRepository
import app.interests5.ResultSuccess
import app.interests7.WikiInfo
import app.interests8.ThemeLoadResult
import app.navigation4.RequestState
import app.scheduling.SchedulerProvider
import app.search.namespace.SelectedWikiConfiguration
import fandom.GetGalvoNoUseCase
import fandom.InterestFollowChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class GalvoNoViewModel(
    private val fandomId: String,
    private val getGalvoNoUseCase: GetGalvoNoUseCase,
    private val dispatcherProvider: SchedulerProvider,
    private val interestLanguageProvider: InterestLanguageProvider,
    private val fandomFollowStateUseCase: InterestFollowChecker,
    private val followInterestsUseCase: InterestFollowRepository,
    private val interestManagementTracker: FollowEventTracker,
) : ViewModel() {

    /**
     * Null until the first successful load, so follow updates and language selection have nothing
     * to act on before then.
     */
    private val _galvoNoState = MutableStateFlow<GalvoNoState?>(null)
    val galvoNoState: Flow<GalvoNoState?> = _galvoNoState.asStateFlow()

    private val _fandomDetails = MutableStateFlow<WikiInfo?>(null)
    val fandomDetails: Flow<WikiInfo?> = _fandomDetails

    private val _headerUiModel = MutableStateFlow<SelectedWikiConfiguration?>(null)
    val headerUiModel: Flow<SelectedWikiConfiguration?> = _headerUiModel.asStateFlow()

    /**
     * It has no replay or buffer, so a message emitted while nobody collects is dropped, and a
     * late collector never sees earlier messages.
     */
    private val _messageEventsFlow = MutableSharedFlow<String>()
    val messageEventsFlow: Flow<String> = _messageEventsFlow

    private val _descriptionExpanded = MutableStateFlow(false)
    val descriptionExpandedState: Flow<Boolean> = _descriptionExpanded

    /**
     * Each finished load replaces the value with SUCCESS, ERROR or NO_CONNECTION.
     */
    private val _loadState = MutableStateFlow(RequestState.LOADING)
    val loadState: Flow<RequestState> = _loadState

    /**
     * The copy keeps details and language selection and flips only the flag. If the state is still
     * null, it stays null and no tracking call is made.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        val updatedState = _galvoNoState.value?.copy(isFollowed = isFollowed)
        _galvoNoState.value = updatedState

        updatedState?.details?.let { it1 ->
            interestManagementTracker.trackFollow(
                follow = isFollowed,
                id = it1.id,
                name = it1.name,
                componentType = GalvoNoSource
            )
        }
    }

    /**
     * On Success the main state is emitted before the wiki, the header and finally SUCCESS. A
     * collector that reacts to SUCCESS therefore finds the data flows already filled.
     */
    private fun loadGalvoNo(id: String) {
        viewModelScope.launch(dispatcherProvider.mainScheduler()) {
            val result = getGalvoNoUseCase.loadFandomDetails(id)
            when (result) {
                is ThemeLoadResult.Success -> {

                    // The follow lookup uses the id from the loaded details, not the constructor's
                    // fandomId.
                    val isFollowed = fandomFollowStateUseCase.isFollowed(result.details.id)
                    val language = interestLanguageProvider.getLanguagesToDisplay(result.details)


                    _galvoNoState.emit(
                        GalvoNoState(
                            details = result.details,
                            isFollowed = isFollowed,
                            languageSelection = language
                        )
                    )

                    // A null selection is still emitted to fandomDetails, which clears that flow.
                    val _selectedWiki = interestLanguageProvider.selectWiki(result.details)
                    _fandomDetails.emit(_selectedWiki)
                    // The header keeps its previous value when no wiki is selected
                    _selectedWiki?.let {
                        _headerUiModel.emit(
                            SelectedWikiConfiguration(
                                fandomId = result.details.id,
                                fandomName = result.details.name,
                                selectedWikiId = it.wikiId,
                                selectedWikiDomain = it.url,
                                selectedWikiNamespaces = it.namespaces
                            )
                        )
                    }
                    _loadState.emit(RequestState.SUCCESS)
                }

                is ThemeLoadResult.Missing -> {
                    _loadState.emit(RequestState.ERROR)
                }

                is ThemeLoadResult.Unavailable -> {
                    _loadState.emit(RequestState.NO_CONNECTION)
                }
            }

        }
    }

    init {
        loadGalvoNo(fandomId)
    }

    /**
     * Each call inverts the current value: false becomes true, then false again.
     */
    fun handleExpandableFandomDescription() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            val current = _descriptionExpanded.value
            _descriptionExpanded.emit(!current)
        }
    }

    fun handleFollowButtonClick() {
        viewModelScope.launch(dispatcherProvider.mainScheduler()) {

            // A follow request is sent only when the item is not yet followed. An already followed
            // item instead emits its name as a message event, and the actual removal happens in
            // unfollowFandom.
            if (fandomFollowStateUseCase.isFollowed(fandomId).not()) {
                val result = followInterestsUseCase.follow(idsToFollow = listOf(fandomId)).await()
                if (result is ResultSuccess) {
                    updateFollowState(isFollowed = true)
                } else {
                    // On failure the cached state is left as it was and nothing is tracked.
                    return@launch
                }
            } else {
                val fandomName =
                    _galvoNoState.value?.details?.name ?: return@launch
                _messageEventsFlow.emit(fandomName)
            }
        }
    }

    fun languageSelected(index: Int) {
        viewModelScope.launch(dispatcherProvider.mainScheduler()) {
            // The index is resolved against the currently loaded details, so this does nothing
            // before the first successful load.
            val details = _galvoNoState.value?.details ?: return@launch
            val language = interestLanguageProvider.getLanguageAt(index, details)
            // The chosen language is stored under the constructor's fandomId before the reload is
            // started.
            interestLanguageProvider.setInterestLanguage(fandomId, language)
            interestLanguageProvider.selectWiki(details)
            // This starts its own coroutine and does not wait for it, so the language change
            // returns before the new data arrives.
            loadGalvoNo(details.id)
        }
    }

    /**
     * Uses the same path as init, reloading with the constructor's fandomId.
     */
    fun retry() {
        loadGalvoNo(fandomId)
    }


    fun unfollowFandom() {


        viewModelScope.launch(dispatcherProvider.mainScheduler()) {
            // Uses the same repository call as following, but passes idsToUnfollow, and clears the
            // flag only on ResultSuccess.
            val result = followInterestsUseCase.follow(idsToUnfollow = listOf(fandomId)).await()
            if (result is ResultSuccess) {
                updateFollowState(isFollowed = false)
            }
        }
    }

}
