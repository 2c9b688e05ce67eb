/*
 * Row-shaped record for a saved draft: id, funnel name, site id, last change time and the draft
 * serialized as JSON. All five fields take part in equals and hashCode, so two records with the
 * same id but different content are not equal.
 */
package app.storage

class DraftDbModel(
        val id: Long,
        val funnel: String,
        val siteId: String,
        val lastChange: Long,
        val draft: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftDbModel) return false

        if (id != other.id) return false
        if (funnel != other.funnel) return false
        if (siteId != other.siteId) return false
        if (lastChange != other.lastChange) return false
        if (draft != other.draft) return false

        return true
    }

    /**
     * Uses the same field order as equals; the Long fields contribute through Long.hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + funnel.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + lastChange.hashCode()
        result = 31 * result + draft.hashCode()
        return result
    }

    override fun toString(): String {
        return "DraftDbModel(id=$id, funnel=$funnel, siteId=$siteId, lastChange=$lastChange, draft=$draft)"
    }


}
