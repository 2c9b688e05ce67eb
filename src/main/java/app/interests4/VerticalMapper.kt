/*
 * Converts verticals into one database row per translated name, and groups the rows back into
 * verticals by slug.
 */
package app.interests4

import app.interest.db.VerticalDbModel
import com.midelin.app.interests.data.Vertical

class VerticalMapper {

        /**
         * A vertical with three names yields three rows that share its slug and position; a
         * vertical with no names yields no rows.
         */
        fun flattenVerticals(verticals: List<Vertical>): List<VerticalDbModel> =
            verticals.flatMap { vertical ->
                vertical.names.map { translation ->
                    VerticalDbModel(
                        vertical.slug,
                        translation.key,
                        vertical.position,
                        translation.value
                    )
                }
            }.toList()

        /**
         * Position is taken from the first row of each slug. When a language repeats, toMap keeps
         * the last name.
         */
        fun groupIntoVerticals(dbModels: List<VerticalDbModel>): List<Vertical> =
            dbModels.groupBy { it.slug }
                .filter { it.value.isNotEmpty() }
                .map { vertical ->
                    Vertical(
                        vertical.value[0].position,
                        vertical.key,
                        vertical.value.map { it.language to it.name }.toMap()
                    )
                }.toList()
}
