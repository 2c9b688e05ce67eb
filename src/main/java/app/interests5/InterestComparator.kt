package app.interests5

import com.midelin.app.interests.data.Interest

// Interests with topics come first, ordered by rank; the rest are ordered by name.
class InterestComparator : Comparator<Interest> {

    override fun compare(o1: Interest, o2: Interest): Int {
        return when {
            !o1.topics.isEmpty() && !o2.topics.isEmpty() -> o1.rank.compareTo(o2.rank)
            !o1.topics.isEmpty() -> -1
            // Neither has topics, so names are compared after upper-casing, ignoring case
            // differences.
            o2.topics.isEmpty() -> o1.name.uppercase().compareTo(o2.name.uppercase())
            else -> 1
        }
    }
}
