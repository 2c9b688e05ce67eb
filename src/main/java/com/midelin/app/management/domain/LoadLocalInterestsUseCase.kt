/*
 * Reads the current interest list once from the in-memory state, filters it, sorts it with
 * InterestComparator and maps it to view models.
 */
package com.midelin.app.management.domain

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.model.InterestViewModel
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Single
import javax.inject.Inject

class LoadLocalInterestsUseCase @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val viewModelMapper: InterestViewModelMapper
) {

    fun load(): Single<List<InterestViewModel>> {
        return load(String.EMPTY)
    }

    fun load(query: String): Single<List<InterestViewModel>> {
        // first takes the list that is current at subscription, or an empty list if the stream
        // completes without emitting. The name filter is a case-insensitive substring match, so
        // "art" keeps "Modern Art". Errors are not caught here.
        return userSessionManager.interestState().observe().first(emptyList())
            .map { interests ->
                interests.filter { it.name.toUpperCase().contains(query.toUpperCase()) }
            }
            .map { interests ->
                interests.sortedWith(InterestComparator())
                    .map { viewModelMapper.mapToViewModel(it) }
            }
    }

    /**
     * Keeps only interests whose verticalSlug equals the argument exactly, then sorts and maps
     * them like load does.
     */
    fun loadSingleVertical(verticalSlug: String): Single<List<InterestViewModel>> {
        return userSessionManager.interestState().observe().first(emptyList())
            .map { interests ->
                interests.filter { it.verticalSlug == verticalSlug }
            }
            .map { interests ->
                interests.sortedWith(InterestComparator())
                    .map { viewModelMapper.mapToViewModel(it) }
            }
            .onErrorReturn {
                // Any error gives an empty list, so callers never see a failure from this method.
                emptyList()
            }
    }
}
