/*
 * Reads the current interests once from the repository's observed stream. It filters them by name
 * query or by vertical slug, sorts them with InterestComparator and maps each to a view model.
 */
package app.interests5

import app.di20.ServiceProvider
import app.ui.extensions.empty
import interests.model.InterestViewModel
import io.reactivex.Single
import java.util.Locale
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

class InterestsRepository(
    private val userSessionManager: ServiceProvider,
    private val viewModelMapper: InterestViewModelMapper
) {

    fun loadAllInterests() = load(String.empty)

    /**
     * A failed interests lookup yields an empty list. Matching is a case-insensitive substring
     * test on the name, in the default locale.
     */
    fun load(query: String): Single<List<InterestViewModel>> {
        // firstOrError takes only the first emission. A stream that fails or ends without emitting
        // gives an empty list. Example: query "rock" keeps "Punk Rock", because both sides are
        // upper-cased before the contains check.
        return userSessionManager.interestsRepository.observeInterests().asFlow().asObservable().firstOrError()
            .onErrorReturnItem(emptyList())
            .map { interests ->
                interests.filter { it.name.uppercase(Locale.getDefault()).contains(query.uppercase(Locale.getDefault())) }
            }
            .map { interests ->
                interests.sortedWith(InterestComparator())
                    .map { viewModelMapper.toViewModel(it) }
            }
    }

    /**
     * The slug must match exactly, so interests with a null verticalSlug never match. The final
     * onErrorReturn also turns failures in filtering, sorting or mapping into an empty list.
     */
    fun loadSingleVertical(verticalSlug: String): Single<List<InterestViewModel>> {
        return userSessionManager.interestsRepository.observeInterests().asFlow().asObservable().firstOrError()
            .onErrorReturnItem(emptyList())
            .map { interests -> interests.filter { it.verticalSlug == verticalSlug } }
            .map { interests ->
                interests.sortedWith(InterestComparator())
                        .map { viewModelMapper.toViewModel(it) }
            }
            .onErrorReturn { emptyList() }
    }
}
