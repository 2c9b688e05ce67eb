package app.storage

import com.cydanix.discussions.draft.DraftPayload
import typeutil.h_2
import typeutil.v_2

class DraftMapper(moshi: v_2) {

    private val adapter: h_2<DraftPayload> = moshi.c(DraftPayload::class.java)

    fun toPayloads(draftDbModels: List<DraftDbModel>): List<DraftPayload> {
        val payloads = ArrayList<DraftPayload>()
        for (draftDbModel in draftDbModels) {
            // Entries whose draft text gives no payload are dropped, so the result can be shorter
            // than the input.
            val payload = toPayload(draftDbModel)
            if (payload != null) {
                payloads.add(payload)
            }
        }
        return payloads
    }

    private fun toPayload(draftDbModel: DraftDbModel): DraftPayload? {
        val payload = adapter.b(draftDbModel.draft)
        // The row id replaces whatever index the stored JSON held.
        return payload?.copy(index = draftDbModel.id)
    }

    fun toDbModel(draftPayload: DraftPayload): DraftDbModel {
        val json = adapter.i(draftPayload)
        val id = draftPayload.index
        // The funnel is stored by its name string.
        val funnel = draftPayload.funnel.name
        val siteId = draftPayload.siteId
        val lastChange = draftPayload.lastChange
        return DraftDbModel(id, funnel, siteId, lastChange, json)
    }
}
