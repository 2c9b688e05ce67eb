/*
 * Orders interests that have topics first, by rank, and interests without topics after them, by
 * case-insensitive name.
 */
package com.midelin.app.management.domain

import com.midelin.app.interests.data.Interest

class InterestComparator : Comparator<Interest> {

    override fun compare(o1: Interest, o2: Interest): Int {
        return if (o1.topics.isNotEmpty() && o2.topics.isNotEmpty()) {
            o1.rank.compareTo(o2.rank)
        } else if (o1.topics.isNotEmpty()) {
            -1
        } else if (!o2.topics.isNotEmpty()) {
            o1.name.uppercase().compareTo(o2.name.uppercase())
        } else {
            1
        }
    }
}
