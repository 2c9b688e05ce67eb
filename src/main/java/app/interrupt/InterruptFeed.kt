/*
 * Gathers interrupt items from several sources and splices them into a feed list at their own
 * indexes. observeInterrupts merges every source, keeps only InterruptLoaded results and emits a
 * single list once all sources have completed. mergeAt wraps the splice in a BiFunction that pairs
 * a feed list with that interrupt list, shifting every index by skip.
 */
package app.interrupt

import app.list.ListItem
import io.reactivex.functions.BiFunction
import io.reactivex.Observable

class InterruptFeed(
        private val interrupts: Collection<InterruptSource>,
        private val comparator: Comparator<InterruptLoaded> = InterruptIndexComparator()
) {
    fun observeInterrupts(): Observable<List<InterruptLoaded>> {
        return Observable.fromIterable(interrupts)
                .flatMap { it.observe() }
                .filter { it is InterruptLoaded }
                .map { it as InterruptLoaded }
                .toList()
                .toObservable()
    }

    fun mergeAt(skip: Int = 0): BiFunction<List<ListItem>, List<InterruptLoaded>, List<ListItem>> = BiFunction { feedItems, interrupts -> mergeFeedItems(skip, feedItems, interrupts) }

    private fun mergeFeedItems(skip: Int, feedItems: List<ListItem>, interrupts: List<InterruptLoaded>): List<ListItem> {
        val resultItems = feedItems.toMutableList()

        // inserted from the highest position down, so an insertion doesn't shift the positions still to come
        interrupts
                .sortedWith(comparator)
                .sortedByDescending { it.index }
                .forEach { (index, feedItem) ->
                    val position = index + skip
                    // A position at or past the current size is dropped. For example, with 5 feed
                    // items and skip 1, index 6 maps to position 7 and is skipped, while index 2
                    // is inserted at position 3.
                    if (position < resultItems.size) {
                        resultItems.add(position, feedItem)
                    }
                }

        return resultItems.toList()
    }
}
