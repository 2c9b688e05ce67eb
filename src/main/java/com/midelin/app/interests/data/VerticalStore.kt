/*
 * Stores verticals through VerticalDao and converts them with VerticalMapper. replace hands the
 * whole mapped list to the DAO.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.database.VerticalDao

open class VerticalStore(private val dao: VerticalDao, private val mapper: VerticalMapper) {

    fun replace(verticals: List<Vertical>) {
        dao.replace(mapper.toVerticalDbModels(verticals))
    }

    /**
     * Declared open so it can be overridden. It maps whatever rows the DAO returns.
     */
    open fun load(): List<Vertical> = mapper.toVerticals(dao.getVerticals())
}
