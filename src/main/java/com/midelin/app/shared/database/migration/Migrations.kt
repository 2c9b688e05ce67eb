/*
 * Room schema migrations for versions 5 through 20, one step per factory method, each returning a
 * new anonymous Migration whose migrate runs raw SQL on the open database. When registered with a
 * Room builder, Room runs the steps that link the installed version to the current one in version
 * order, so each step's SQL assumes the schema the previous step left. Several steps rebuild a
 * table: create a copy, copy the rows, drop the original, then rename the copy. This is needed
 * because SQLite's ALTER TABLE cannot change column constraints or the primary key. The other
 * steps add columns, create tables and indexes, or drop tables.
 */
package com.midelin.app.shared.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    @JvmStatic
    fun from5To6(): Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The copy must list the same number of columns, in the same order, as the old topic
            // table, because the copy below uses SELECT * and matches columns by position, not by
            // name.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `" + "topicNEW" + "` (`id` TEXT, `name` TEXT, " +
                    "`slug` TEXT, `color` INTEGER NOT NULL, `imageUrl` TEXT, " +
                    "`imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, " +
                    "`followersCount` INTEGER NOT NULL, `isFollowed` INTEGER NOT NULL, " +
                    "`rank` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // If the old table holds two rows with the same id, the new PRIMARY KEY rejects the
            // second one and the whole migration fails.
            database.execSQL("INSERT INTO `" + "topicNEW" + "` SELECT * FROM `" + "topic" + "`")
            // The original must be dropped before the rename, or renaming topicNEW to topic would
            // clash with the existing table name.
            database.execSQL("DROP TABLE `" + "topic" + "`")
            database.execSQL("ALTER TABLE `" + "topicNEW" + "` RENAME TO `" + "topic" + "`")
        }
    }

    @JvmStatic
    fun from6To7(): Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable and has no default, so every existing topic row gets NULL
            // for followedDate.
            database.execSQL("ALTER TABLE topic ADD COLUMN followedDate INTEGER")
        }
    }

    @JvmStatic
    fun from7To8(): Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The rebuilt theme table has 15 columns, and the copy below appends two literals to
            // SELECT *. That only works if the old theme table has exactly the first 13 columns in
            // this order.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `" + "themeTemp" + "` " +
                    "(`id` TEXT NOT NULL, " +
                    "`color1` TEXT, " +
                    "`color2` TEXT, " +
                    "`color3` TEXT, " +
                    "`textStyle1` TEXT, " +
                    "`textStyle2` TEXT, " +
                    "`textStyle3` TEXT, " +
                    "`texture_name` TEXT, " +
                    "`texture_url` TEXT, " +
                    "`texture_opacity` REAL, " +
                    "`mask_name` TEXT, " +
                    "`mask_url` TEXT, " +
                    "`has_gradient` INTEGER, " +
                    "`desaturate` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )
            // Existing rows get has_gradient = 1 and desaturate = 0
            database.execSQL("INSERT INTO `" + "themeTemp" + "` SELECT *, 1, 0 FROM `" + "theme" + "`")
            // The drop comes before the rename for the same name-clash reason as in the topic
            // rebuild above.
            database.execSQL("DROP TABLE `" + "theme" + "`")
            database.execSQL("ALTER TABLE `" + "themeTemp" + "` RENAME TO `" + "theme" + "`")

            // This rebuild makes id NOT NULL and keeps followedDate from the 6 to 7 step, so
            // SELECT * must yield 11 columns. Any old row with a NULL id makes the insert fail.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `" + "topicTemp" + "` (`id` TEXT NOT NULL, `name` TEXT, " +
                    "`slug` TEXT, `color` INTEGER NOT NULL, `imageUrl` TEXT, " +
                    "`imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, " +
                    "`followersCount` INTEGER NOT NULL, `isFollowed` INTEGER NOT NULL, " +
                    "`rank` INTEGER NOT NULL, `followedDate` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("INSERT INTO `" + "topicTemp" + "` SELECT * FROM `" + "topic" + "`")
            database.execSQL("DROP TABLE `" + "topic" + "`")
            database.execSQL("ALTER TABLE `" + "topicTemp" + "` RENAME TO `" + "topic" + "`")
        }
    }

    @JvmStatic
    fun from8To9(): Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing theme rows get NULL for tint_blend_mode.
            database.execSQL("ALTER TABLE theme ADD COLUMN tint_blend_mode TEXT")
        }
    }

    @JvmStatic
    fun from9To10(): Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The table names are kept in values and interpolated, so the foreign keys and index
            // statements below refer to exactly the same names as the CREATE TABLE statements.
            val interestTable = "interest"
            val interestWikiTable = "interestWiki"
            val interestTopicTable = "interestTopic"

            val createInterest =
                "CREATE TABLE IF NOT EXISTS `$interestTable` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`color` INTEGER NOT NULL, " +
                    "`isFollowed` INTEGER NOT NULL, " +
                    "`rank` INTEGER NOT NULL, " +
                    "`lastInteractionDate` INTEGER, " +
                    "`url` TEXT NOT NULL, " +
                    "`width` INTEGER NOT NULL, " +
                    "`height` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            // ON DELETE CASCADE removes an interest's interestWiki rows when that interest is
            // deleted, provided SQLite foreign key enforcement is on for the connection.
            val createInterestWiki =
                "CREATE TABLE IF NOT EXISTS `$interestWikiTable` (" +
                    "`wikiId` TEXT NOT NULL, " +
                    "`interestId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`wikiId`), " +
                    "FOREIGN KEY(`interestId`) REFERENCES `$interestTable`(`id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
            // The index name follows the pattern index_<table>_<column>, which gives
            // index_interestWiki_interestId here.
            val createInterestWikiIndex =
                "CREATE  INDEX `index_${interestWikiTable}_interestId` ON `$interestWikiTable` (`interestId`)"
            val createInterestTopic =
                "CREATE TABLE IF NOT EXISTS `$interestTopicTable` (" +
                    "`slug` TEXT NOT NULL, " +
                    "`interestId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`slug`), " +
                    "FOREIGN KEY(`interestId`) REFERENCES `$interestTable`(`id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
            val createInterestTopicIndex =
                "CREATE  INDEX `index_${interestTopicTable}_interestId` ON `$interestTopicTable` (`interestId`)"

            // Each index runs after its table, because CREATE INDEX needs the table to exist
            // already.
            database.execSQL(createInterest)
            database.execSQL(createInterestWiki)
            database.execSQL(createInterestWikiIndex)
            database.execSQL(createInterestTopic)
            database.execSQL(createInterestTopicIndex)

            // topic is dropped together with its rows, and none of them are copied into the new
            // interest tables, so those tables start empty.
            database.execSQL("DROP TABLE topic")
        }
    }

    @JvmStatic
    fun from10To11(): Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step only creates an empty table and copies no data.
            val table = "notification"
            val create =
                "CREATE TABLE IF NOT EXISTS `$table` (" +
                    "`id` TEXT NOT NULL, " +
                    "`message` TEXT NOT NULL, " +
                    "`imageUrl` TEXT, " +
                    "`action` TEXT NOT NULL, " +
                    "`url` TEXT, " +
                    "`slug` TEXT, " +
                    "`interestId` TEXT, " +
                    "`receivedDate` INTEGER NOT NULL, " +
                    "`isRead` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"

            database.execSQL(create)
        }
    }

    @JvmStatic
    fun from11To12(): Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a NOT NULL column added by ALTER TABLE to have a non-null default,
            // so existing interest rows get 0 for isFeatured and for position.
            database.execSQL("ALTER TABLE interest ADD COLUMN isFeatured INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE interest ADD COLUMN position INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmStatic
    fun from12To13(): Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val createVerticalTable =
                "CREATE TABLE IF NOT EXISTS `vertical` (" +
                    "`slug` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "PRIMARY KEY(`slug`, `language`))"
            // The composite primary key allows each slug once per language, so (news, en) and
            // (news, fr) can both exist.
            database.execSQL(createVerticalTable)
            // Existing rows would receive the default verticalSlug, but the next statement removes
            // every interest row anyway.
            database.execSQL("ALTER TABLE interest ADD COLUMN verticalSlug TEXT NOT NULL DEFAULT \"everything_else\"")
            // This clears all interests. With foreign key enforcement on, the cascade also empties
            // interestWiki and interestTopic.
            database.execSQL("DELETE FROM interest")
        }
    }

    @JvmStatic
    fun from13To14(): Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val createInterestThemeTable =
                "CREATE TABLE IF NOT EXISTS `interestTheme` (" +
                    "`interestId` TEXT NOT NULL, " +
                    "`imageUrl` TEXT NOT NULL, " +
                    "`mainBackgroundColor` INTEGER NOT NULL, " +
                    "`headerBackgroundColor` INTEGER NOT NULL, " +
                    "`accentBackgroundColor` INTEGER NOT NULL, " +
                    "`mainTextColor` INTEGER NOT NULL, " +
                    "`accentTextColor` INTEGER NOT NULL, " +
                    "`statusBarStyle` TEXT NOT NULL, " +
                    "PRIMARY KEY(`interestId`))"
            // interestTheme has no foreign key to interest, so its rows are not removed when an
            // interest is deleted.
            database.execSQL(createInterestThemeTable)
        }
    }

    @JvmStatic
    fun from14To15(): Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // AUTOINCREMENT keeps SQLite from reusing the id of a deleted draft, so each new draft
            // gets an id above every id handed out before.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `draft` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`funnel` TEXT NOT NULL, " +
                    "`siteId` TEXT NOT NULL, " +
                    "`lastChange` INTEGER NOT NULL, " +
                    "`draft` TEXT NOT NULL)"
            )
        }
    }

    @JvmStatic
    fun from15To16(): Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `interestCommunity` (" +
                    "`communityId` TEXT NOT NULL, " +
                    "`interestId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`communityId`), " +
                    "FOREIGN KEY(`interestId`) REFERENCES `interest`(`id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // The index name follows the same index_<table>_<column> pattern as the ones created
            // in the 9 to 10 step.
            database.execSQL("CREATE  INDEX `index_interestCommunity_interestId` ON `interestCommunity` (`interestId`)")
        }
    }

    @JvmStatic
    fun from16to17(): Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both added columns are nullable, so existing notifications get NULL for them.
            database.execSQL("ALTER TABLE notification ADD COLUMN deeplinkType TEXT")
            database.execSQL("ALTER TABLE notification ADD COLUMN deeplinkData TEXT")
        }
    }

    @JvmStatic
    fun from17To18(): Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS keeps this step from failing when the table is absent. Dropping the table
            // also removes its interestId index.
            database.execSQL("DROP TABLE IF EXISTS `interestCommunity`")
        }
    }

    @JvmStatic
    fun from18To19(): Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing notifications get a NULL title.
            database.execSQL("ALTER TABLE notification ADD COLUMN title TEXT")
        }
    }

    @JvmStatic
    fun from19To20(): Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The url is the primary key, so at most one bookmark exists per url, and a plain
            // insert of a url that is already saved fails with a constraint error.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `bookmark` (" +
                    "`url` TEXT NOT NULL, " +
                    "`saveDate` INTEGER NOT NULL, " +
                    "`bookmarkType` TEXT NOT NULL, " +
                    "`bookmarkData` TEXT NOT NULL, " +
                    "PRIMARY KEY(`url`))"
            )
        }
    }
}
