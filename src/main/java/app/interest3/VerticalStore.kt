/*
 * Declares storage for vertical records; insertVerticalList clears the store, then inserts the
 * given list, replacing prior contents.
 */
package app.interest3

import app.interest.db.VerticalDbModel

interface VerticalStore {
    fun getVerticals(): List<VerticalDbModel>

    fun insertVerticals(vararg verticals: VerticalDbModel)

    fun clear()

    fun insertVerticalList(itemsToInsert: List<VerticalDbModel>) {
        clear()
        insertVerticals(*itemsToInsert.toTypedArray())
    }
}
