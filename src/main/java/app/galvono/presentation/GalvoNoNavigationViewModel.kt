/*
 * Turns GalvoNo screen actions into navigation jumps from a GalvoNo state to a guidelines,
 * notifications or search state. Each method launches a coroutine in viewModelScope on the io
 * scheduler and passes one NavigationJump to the navigator.
 */
package app.galvono.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationHandler
import app.navigation.NavigationJump
import app.navigation.NavigationState
import app.scheduling.SchedulerProvider
import app.search.namespace.SelectedWikiConfiguration
import kotlinx.coroutines.launch

class GalvoNoNavigationViewModel(private val navigator: NavigationHandler, private val dispatcherProvider: SchedulerProvider) :
  ViewModel() {

  fun goToGuidelines(configuration: SelectedWikiConfiguration, title: String) {
    viewModelScope.launch(dispatcherProvider.ioScheduler()) {
      // The source state takes fandomId from the configuration, while the target uses the selected
      // wiki domain and the page title.
      navigator.navigate(
        NavigationJump(
          fromState = NavigationState.GalvoNoState(configuration.fandomId),
          toState = NavigationState.FandomGuidelinesState(configuration.selectedWikiDomain, title)
        )
      )
    }
  }

  fun goToNotifications(fandomId: String, wikiId: String?) {
    viewModelScope.launch(dispatcherProvider.ioScheduler()) {
      // wikiId may be null and is passed unchanged to the notifications state.
      navigator.navigate(
        NavigationJump(
          fromState = NavigationState.GalvoNoState(fandomId = fandomId),
          toState = NavigationState.FandomNotificationsState(wikiId = wikiId)
        )
      )
    }
  }

  fun goToSearch(fandomId: String, configurationForSearch: SelectedWikiConfiguration) {
    viewModelScope.launch(dispatcherProvider.ioScheduler()) {
      // The source fandomId comes from its own parameter, not from the search configuration.
      navigator.navigate(
        NavigationJump(
          fromState = NavigationState.GalvoNoState(fandomId = fandomId),
          toState = NavigationState.FandomSearchState(configuration = configurationForSearch)
        )
      )

    }
  }
}
