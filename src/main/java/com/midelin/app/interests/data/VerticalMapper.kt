/*
 * Converts verticals to and from database rows, using one row per slug and language pair.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.data.db.VerticalDbModel
import javax.inject.Inject

class VerticalMapper @Inject constructor() {

    fun toVerticals(dbModels: List<VerticalDbModel>): List<Vertical> {
        // Rows are grouped by slug, and the position comes from the first row of each group. For
        // example, the rows (a, en, 1, Games) and (a, de, 1, Spiele) become Vertical(1, "a",
        // {en=Games, de=Spiele}). If a language appears twice in a group, the later row wins in
        // toMap.
        return dbModels.groupBy { verticalDbModel -> verticalDbModel.slug }
                .filter { verticalDbModelGroup -> verticalDbModelGroup.value.isNotEmpty() }
                .map {
                    Vertical(it.value[0].position, it.key, it.value
                            .map { verticalDbModel -> verticalDbModel.language to verticalDbModel.name }.toMap())
                }
                .toList()
    }

    fun toVerticalDbModels(verticals: List<Vertical>): List<VerticalDbModel> {
        // Each entry in names gives one row. A vertical with an empty names map writes no rows, so
        // it is gone after a round trip through the database.
        return verticals.flatMap {
            it.names.map { (key, value) ->
                VerticalDbModel(it.slug, key, it.position, value)
            }
        }.toList()
    }
}
