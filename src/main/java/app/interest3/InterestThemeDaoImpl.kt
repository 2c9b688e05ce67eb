/*
 * Stores and reads interest themes in the interestTheme table with raw SQL on RoomDatabase. Writes
 * use execSQL on the writable database, and reads use RoomDatabase.query with each column looked
 * up by name.
 */
package app.interest3

import androidx.room.RoomDatabase
import app.interest.db.InterestThemeDbModel

/** ThemeStore over the `interestTheme` table of AppDatabase. */
class InterestThemeDaoImpl(private val database: RoomDatabase) : ThemeStore {

    /**
     * One INSERT OR REPLACE per theme, so a theme with a clashing key overwrites the stored row;
     * colors are stored as the given ints.
     */
    override fun insertThemes(vararg themes: InterestThemeDbModel) = themes.forEach {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO interestTheme (interestId, imageUrl, mainBackgroundColor, " +
                "headerBackgroundColor, accentBackgroundColor, mainTextColor, accentTextColor, statusBarStyle) " +
                "VALUES (?,?,?,?,?,?,?,?)",
            arrayOf(it.interestId, it.imageUrl, it.mainBackgroundColor, it.headerBackgroundColor,
                it.accentBackgroundColor, it.mainTextColor, it.accentTextColor, it.statusBarStyle)
        )
    }

    /** The first stored theme among the given ids, or null when none is stored. */
    override fun getTheme(vararg interestId: String): InterestThemeDbModel? {
        // One placeholder per id, e.g. three ids give ?,?,?. With no ids the IN list is empty;
        // SQLite then matches no rows, so the method returns null.
        val marks = interestId.joinToString(",") { "?" }
        // LIMIT 1 has no ORDER BY, so when several ids have themes, the order of the arguments
        // does not decide which row comes back.
        return database.query("SELECT * FROM interestTheme WHERE interestId IN ($marks) LIMIT 1", interestId)
            .use { c ->
                if (!c.moveToFirst()) return null
                InterestThemeDbModel(
                    c.getString(c.getColumnIndexOrThrow("interestId")),
                    c.getString(c.getColumnIndexOrThrow("imageUrl")),
                    c.getInt(c.getColumnIndexOrThrow("mainBackgroundColor")),
                    c.getInt(c.getColumnIndexOrThrow("headerBackgroundColor")),
                    c.getInt(c.getColumnIndexOrThrow("accentBackgroundColor")),
                    c.getInt(c.getColumnIndexOrThrow("mainTextColor")),
                    c.getInt(c.getColumnIndexOrThrow("accentTextColor")),
                    c.getString(c.getColumnIndexOrThrow("statusBarStyle"))
                )
            }
    }

    /**
     * Deletes every theme row for that id.
     */
    override fun removeTheme(interestId: String) =
        database.openHelper.writableDatabase.execSQL(
            "DELETE FROM interestTheme WHERE interestId = ?", arrayOf(interestId))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
