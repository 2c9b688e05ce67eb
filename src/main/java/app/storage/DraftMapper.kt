/*
 * Converts between stored draft rows and DraftPayload objects using a Moshi adapter built once per
 * mapper. Writing serializes the whole payload into the draft column and also copies its index,
 * funnel name, site id and last change into their own columns. Reading parses that JSON back and
 * takes the index from the row id.
 */
package app.storage

import com.cydanix.discussions.draft.DraftPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DraftMapper(moshi: Moshi) {

    private val adapter: JsonAdapter<DraftPayload> = moshi.adapter(DraftPayload::class.java)

    /**
     * Skips rows whose JSON parses to null, so the result can be shorter than the input while
     * keeping the input order.
     */
    fun toPayloads(draftDbModels: List<DraftDbModel>): List<DraftPayload> {
        val payloads = ArrayList<DraftPayload>()
        for (draftDbModel in draftDbModels) {
            val payload = toPayload(draftDbModel)
            if (payload != null) {
                payloads.add(payload)
            }
        }
        return payloads
    }

    private fun toPayload(draftDbModel: DraftDbModel): DraftPayload? {
        val payload = adapter.fromJson(draftDbModel.draft)
        // The row id overrides whatever index was stored inside the JSON.
        return payload?.copy(index = draftDbModel.id)
    }

    fun toDbModel(draftPayload: DraftPayload): DraftDbModel {
        val json = adapter.toJson(draftPayload)
        val id = draftPayload.index
        val funnel = draftPayload.funnel.name
        val siteId = draftPayload.siteId
        val lastChange = draftPayload.lastChange
        return DraftDbModel(id, funnel, siteId, lastChange, json)
    }
}
