/*
 * Maps between DraftPayload and DraftDbModel. The whole payload is stored as Moshi JSON in the
 * draft column, and a few of its fields are copied into their own columns.
 */
package com.midelin.app.shared.database.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.discussions.draft.DraftPayload
import javax.inject.Inject

class DraftDtoConverter @Inject constructor(
    moshi: Moshi
) {

    private val jsonAdapter: JsonAdapter<DraftPayload> = moshi.adapter(DraftPayload::class.java)

    fun convertToDraftPayloads(draftDbModels: List<DraftDbModel>): List<DraftPayload> =
        draftDbModels.mapNotNull { convert(it) }

    /**
     * The row id replaces the payload's index so the two always agree. A payload that Moshi reads
     * as null is dropped by mapNotNull in the list conversion.
     */
    private fun convert(draftDbModel: DraftDbModel): DraftPayload? {
        val draftPayload = jsonAdapter.fromJson(draftDbModel.draft)
        return draftPayload?.copy(index = draftDbModel.id)
    }

    /**
     * index becomes the row id, so an index of 0 lets Room assign a new id on insert. The funnel
     * is stored by its enum name.
     */
    fun convert(draftPayload: DraftPayload): DraftDbModel = DraftDbModel(
        draftPayload.index,
        draftPayload.funnel.name,
        draftPayload.siteId,
        draftPayload.lastChange,
        jsonAdapter.toJson(draftPayload)
    )

    fun convertToDbModels(draftPayloads: List<DraftPayload>): List<DraftDbModel> =
        draftPayloads.map { convert(it) }
}
