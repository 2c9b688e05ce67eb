/*
 * Reads and writes verticals through VerticalStore, flattening them into per-language rows with
 * VerticalMapper on save and regrouping them on read.
 */
package app.interests4

import app.interest3.VerticalStore
import com.midelin.app.interests.data.Vertical

open class VerticalRepository(
    private val dao: VerticalStore,
    private val mapper: VerticalMapper
) {

    open fun getVerticals(): List<Vertical> = mapper.groupIntoVerticals(dao.getVerticals())


    fun saveVerticals(verticals: List<Vertical>) {
        val dbVerticals = mapper.flattenVerticals(verticals)
        dao.insertVerticalList(dbVerticals)
    }
}
