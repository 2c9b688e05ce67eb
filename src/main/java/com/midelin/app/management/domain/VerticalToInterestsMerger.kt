/*
 * Groups interests under the vertical whose slug they match and orders the groups by vertical
 * position. Verticals with no matching interest are dropped, and so are interests whose slug
 * matches no vertical.
 */
package com.midelin.app.management.domain

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.data.VerticalInterests
import com.midelin.app.management.model.InterestViewModel

import io.reactivex.functions.BiFunction

import javax.inject.Inject

class VerticalToInterestsMerger @Inject constructor() {

    /**
     * Wraps the list overload for RxJava operators that take a BiFunction.
     */
    fun mergeAndSort(): BiFunction<List<Vertical>, List<InterestViewModel>, List<VerticalInterests>> {
        return BiFunction(this::mergeAndSort)
    }

    fun mergeAndSort(
        verticals: List<Vertical>,
        interests: List<InterestViewModel>
    ): List<VerticalInterests> = verticals
        .mapNotNull { vertical ->
            interests
                .filter { it.verticalSlug == vertical.slug }
                .takeIf { it.isNotEmpty() }
                ?.let { vertical to it }
        }
        .map { VerticalInterests(it.first, it.second) }
        .sortedBy { it.vertical.position }
}
