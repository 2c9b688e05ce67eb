/*
 * Reads and writes the vertical table with raw SQL on RoomDatabase, mapping cursor rows to
 * VerticalDbModel by column name.
 */
package app.interest3

import androidx.room.RoomDatabase
import app.interest.db.VerticalDbModel

/** VerticalStore over the `vertical` table of AppDatabase. */
class VerticalDaoImpl(private val database: RoomDatabase) : VerticalStore {

    /**
     * Rows come in position order. use closes the cursor after the sequence is drained into a
     * list, and an empty table gives an empty list.
     */
    override fun getVerticals(): List<VerticalDbModel> =
        database.query("SELECT * FROM vertical ORDER BY position", null).use { c ->
            generateSequence {
                if (!c.moveToNext()) null else VerticalDbModel(
                    c.getString(c.getColumnIndexOrThrow("slug")),
                    c.getString(c.getColumnIndexOrThrow("language")),
                    c.getInt(c.getColumnIndexOrThrow("position")),
                    c.getString(c.getColumnIndexOrThrow("name"))
                )
            }.toList()
        }

    /**
     * One INSERT OR REPLACE per vertical, so a clashing key overwrites the stored row.
     */
    override fun insertVerticals(vararg verticals: VerticalDbModel) = verticals.forEach {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO vertical (slug, language, position, name) VALUES (?,?,?,?)",
            arrayOf(it.slug, it.language, it.position, it.name))
    }

    override fun clear() = database.openHelper.writableDatabase.execSQL("DELETE FROM vertical")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
