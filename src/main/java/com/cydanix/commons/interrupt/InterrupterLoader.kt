/*
 * Collects loaded interrupts from every source, then splices them into feed items at index plus
 * skip.
 */
package com.cydanix.commons.interrupt

import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class InterrupterLoader(
    private val interrupts: Collection<Interrupt>,
    private val comparator: Comparator<InterruptLoaded> = DefaultInterruptsComparator()
) {

    /**
     * Emits one list after all sources complete; InterruptError statuses are dropped and order
     * follows arrival.
     */
    fun load(): Observable<List<InterruptLoaded>> =
        Observable.fromIterable(interrupts)
            .flatMap { it.observable() }
            .filter { it is InterruptLoaded }
            .map { it as InterruptLoaded }
            .toList()
            .toObservable()

    /**
     * Ties at one index keep comparator order, since the later descending sort is stable.
     */
    fun merge(skip: Int = 0): BiFunction<List<AdapterItem>, List<InterruptLoaded>, List<AdapterItem>> =
        BiFunction { feedItems, interrupts ->

            val list = feedItems.toMutableList()

            // Insert from the highest index down so earlier insertions don't shift later positions
            interrupts
                .sortedWith(comparator)
                .sortedByDescending(InterruptLoaded::index)
                .forEach {
                    val position = it.index + skip
                    // Positions at or beyond the current size are dropped: index 3, skip 1 and
                    // four items gives position 4, which is skipped.
                    if (position < list.size) {
                        list.add(position, it.item)
                    }
                }

            list.toList()
        }
}
