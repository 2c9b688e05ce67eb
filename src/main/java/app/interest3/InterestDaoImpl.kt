/*
 * Implements FollowStore by hand, running raw SQL on RoomDatabase. Reads go through query, which
 * maps each cursor row and closes the cursor. Writes go through write, which executes on the
 * writable database and then asks the invalidation tracker to refresh, so both observe methods
 * re-read after every write made here. Interest rows come back in rank order, with topic and wiki
 * rows attached by extra queries.
 */
package app.interest3

import android.database.Cursor
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.interest.db.FeaturedDbModel
import app.interest.db.ImageDbModel
import app.interest.db.InterestDbModel
import app.interest.db.InterestTopicDbModel
import app.interest.db.InterestWikiDbModel
import app.interest.db.InterestWithRelationsDbModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * FollowStore over the `interest`, `interestTopic` and `interestWiki` tables of AppDatabase, which hold every
 * interest the backend lists. A followed interest has isFollowed = 1; lastUpdated is kept in lastInteractionDate.
 */
class InterestDaoImpl(private val database: RoomDatabase) : FollowStore {

    /**
     * Fetched from the open helper on each access; in this class it is used only by write.
     */
    private val db get() = database.openHelper.writableDatabase

    override fun getFollowedIds(): List<String> =
        query("SELECT id FROM interest WHERE isFollowed = 1") { it.getString(0) }

    override fun getFollowedInterests(): List<InterestWithRelationsDbModel> =
        query("SELECT * FROM interest ORDER BY rank") { c ->
            val id = c.getString(c.getColumnIndexOrThrow("id"))
            // Columns are looked up by name, so a missing column throws IllegalArgumentException.
            // lastInteractionDate stays null when its column is NULL; otherwise epoch milliseconds
            // become a Date.
            InterestWithRelationsDbModel(
                InterestDbModel(
                    id = id,
                    name = c.getString(c.getColumnIndexOrThrow("name")),
                    color = c.getInt(c.getColumnIndexOrThrow("color")),
                    image = ImageDbModel(
                        c.getString(c.getColumnIndexOrThrow("url")),
                        c.getInt(c.getColumnIndexOrThrow("width")),
                        c.getInt(c.getColumnIndexOrThrow("height"))
                    ),
                    featured = FeaturedDbModel(
                        c.getInt(c.getColumnIndexOrThrow("isFeatured")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("position"))
                    ),
                    isFollowed = c.getInt(c.getColumnIndexOrThrow("isFollowed")) != 0,
                    rank = c.getInt(c.getColumnIndexOrThrow("rank")),
                    lastInteractionDate = c.getColumnIndexOrThrow("lastInteractionDate")
                        .let { if (c.isNull(it)) null else Date(c.getLong(it)) },
                    verticalSlug = c.getString(c.getColumnIndexOrThrow("verticalSlug"))
                )
            )
        }.onEach { item ->
            val id = item.interest.id
            // Runs after the main cursor is closed; N interests cost 2N further queries.
            item.topics = query("SELECT slug FROM interestTopic WHERE interestId = ?", id) {
                InterestTopicDbModel(it.getString(0), id)
            }
            item.wikis = query("SELECT wikiId FROM interestWiki WHERE interestId = ?", id) {
                InterestWikiDbModel(it.getString(0), id)
            }
        }

    /**
     * Emits once at subscription and again on each invalidation of TABLES, then re-reads the whole
     * list in map. LATEST keeps only the newest signal for a slow reader, and cancelling removes
     * the observer.
     */
    override fun observeFollowedInterests(): Flowable<List<InterestWithRelationsDbModel>> =
        Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(TABLES) {
                override fun onInvalidated(tables: MutableSet<String>) = emitter.onNext(Unit)
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST).map { getFollowedInterests() }

    /**
     * Sends the current ids first and a fresh read on each invalidation. awaitClose keeps the
     * observer until collection stops, and conflate drops lists a slow collector has not yet
     * taken.
     */
    override fun observeFollowedIds(): Flow<List<String>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer(TABLES) {
            override fun onInvalidated(tables: MutableSet<String>) {
                trySend(getFollowedIds())
            }
        }
        database.invalidationTracker.addObserver(observer)
        trySend(getFollowedIds())
        awaitClose { database.invalidationTracker.removeObserver(observer) }
    }.conflate()

    /**
     * Touches only the interest table.
     */
    override fun clear() = write("DELETE FROM interest")

    override fun insertTopics(vararg topics: InterestTopicDbModel) = topics.forEach {
        write("INSERT OR REPLACE INTO interestTopic (slug, interestId) VALUES (?, ?)", it.slug, it.interestId)
    }

    override fun insertWikis(vararg wiki: InterestWikiDbModel) = wiki.forEach {
        write("INSERT OR REPLACE INTO interestWiki (wikiId, interestId) VALUES (?, ?)", it.wikiId, it.interestId)
    }

    /**
     * REPLACE swaps the whole row on a clashing key, so every column is given. Booleans are stored
     * as 0 or 1, and the date as epoch milliseconds or NULL.
     */
    override fun insertInterests(vararg interests: InterestDbModel) = interests.forEach {
        write(
            "INSERT OR REPLACE INTO interest (id, name, color, isFollowed, rank, lastInteractionDate, " +
                "verticalSlug, url, width, height, isFeatured, position) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            it.id, it.name, it.color, if (it.isFollowed) 1 else 0, it.rank, it.lastInteractionDate?.time,
            it.verticalSlug, it.image.url, it.image.width, it.image.height,
            if (it.featured.isFeatured) 1 else 0, it.featured.position
        )
    }

    /**
     * followState is stored as given, so 1 matches the isFollowed = 1 reads; a null date clears
     * lastInteractionDate.
     */
    override fun setFollowState(interestId: String, followState: Int, lastUpdated: Date?) =
        write("UPDATE interest SET isFollowed = ?, lastInteractionDate = ? WHERE id = ?",
            followState, lastUpdated?.time, interestId)

    override fun setLastUpdated(interestId: String, lastUpdated: Date) =
        write("UPDATE interest SET lastInteractionDate = ? WHERE id = ?", lastUpdated.time, interestId)

    /**
     * Reads until moveToNext is false; use closes the cursor even when row throws.
     */
    private fun <T> query(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        database.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    private fun write(sql: String, vararg args: Any?) {
        db.execSQL(sql, args)
        // These writes skip Room's generated code, so without this refresh the invalidation
        // observers would not see the change.
        database.invalidationTracker.refreshVersionsAsync()
    }

    companion object {
        private val TABLES = arrayOf("interest", "interestTopic", "interestWiki")

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
