/*
 * Orders loaded interrupt cards so ordinary cards follow their index while ProgressCard and
 * LanguageItem cards go to the end.
 */
package app.home.cards

import app.feed.card2.ProgressCard
import app.interrupt.InterruptLoaded
import app.language.interrupt.LanguageItem

class CardPriorityComparator : Comparator<InterruptLoaded> {

    // Progress cards, then language items, sort after all other cards.
    override fun compare(o1: InterruptLoaded, o2: InterruptLoaded): Int {
        // Two cards of the same special kind compare equal, so a stable sort keeps their input
        // order; ordinary cards at index 3 and 1 give a positive result, placing index 1 first.
        when {
            o1.item is ProgressCard && o2.item is ProgressCard -> return 0
            o1.item is ProgressCard -> return 1
            o2.item is ProgressCard -> return -1
            o1.item is LanguageItem && o2.item is LanguageItem -> return 0
            o1.item is LanguageItem -> return 1
            o2.item is LanguageItem -> return -1
            else -> return o1.index.compareTo(o2.index)
        }
    }
}
