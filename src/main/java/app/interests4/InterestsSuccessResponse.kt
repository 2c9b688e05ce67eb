/*
 * Successful interests result holding both interests and verticals, with value equality written by
 * hand. Two instances are equal when both their lists are equal. hashCode combines the two list
 * hashes with the 31 multiplier, which keeps it consistent with equals.
 */
package app.interests4

import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.Vertical

class InterestsSuccessResponse(
    val interests: List<Interest>,
    val verticals: List<Vertical>
) : InterestsResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestsSuccessResponse) return false
        if (interests != other.interests) return false
        if (verticals != other.verticals) return false
        return true
    }

    override fun hashCode(): Int {
        var result = interests.hashCode()
        result = 31 * result + verticals.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterestsApiSuccessResponse(interests=$interests, verticals=$verticals)"
    }
}
