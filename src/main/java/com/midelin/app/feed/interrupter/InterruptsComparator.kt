package com.midelin.app.feed.interrupter

import com.midelin.app.feed.data.FollowedInterests
import com.midelin.app.feed.interrupter.language.LanguageItem
import com.cydanix.commons.interrupt.InterruptLoaded

/**
 * Sorts interrupts by index, except that a [LanguageItem] goes after the others
 * and a [FollowedInterests] item goes last.
 */
class InterruptsComparator : Comparator<InterruptLoaded> {
    /**
     * FollowedInterests is tested before LanguageItem, so it sorts after a LanguageItem too. Index
     * decides only between other items.
     */
    override fun compare(o1: InterruptLoaded, o2: InterruptLoaded) = when {
        o1.item is FollowedInterests -> 1
        o2.item is FollowedInterests -> -1
        o1.item is LanguageItem -> 1
        o2.item is LanguageItem -> -1
        else -> o1.index.compareTo(o2.index)
    }
}
