/*
 * Holds an id, domain and action id, with equality, hashing and toString written out over all
 * three fields, so two payloads with the same values count as equal in sets and maps.
 */
package app.navigation4

class ReplyPayload(val id: String, val domain: String, private val actionId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyPayload) return false

        if (id != other.id) return false
        if (domain != other.domain) return false
        if (actionId != other.actionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with the usual multiply-by-31 step, in the same order equals
        // compares them; actionId is private but still takes part.
        var result = id.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + actionId
        return result
    }

    override fun toString(): String {
        return "ReplyPayload(id=$id, domain=$domain, actionId=$actionId)"
    }


}
