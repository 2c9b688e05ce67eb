/*
 * Persists and loads one InterestTheme per interest id. It maps through InterestThemeMapper and
 * delegates all storage to InterestThemeDao.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.database.InterestThemeDao

class InterestThemeStore(private val dao: InterestThemeDao,
                         private val mapper: InterestThemeMapper) {

    fun update(interestId: String, interestTheme: InterestTheme) {
        val interestThemeDbModel = mapper.toInterestThemeDbModel(interestId, interestTheme)
        dao.insert(interestThemeDbModel)
    }

    fun delete(interestId: String) {
        dao.delete(interestId)
    }

    fun getInterestTheme(interestId: String): InterestTheme? {
        // Returns null when the DAO has no row for this id.
        return dao.getTheme(interestId)?.let(mapper::toInterestTheme)
    }

}
