/*
 * Supplies Room schema migrations that step the database one version at a time from 5 to 20, each
 * as a Migration whose migrate() runs raw SQL on the open database. Room runs a chain of these by
 * their start and end versions, so each step assumes the exact schema the previous step left
 * behind. Tables whose column constraints change are rebuilt by create-copy-drop-rename, while
 * additive changes use ALTER TABLE ADD COLUMN. Some steps discard data: topic is dropped at 10,
 * interest is emptied at 13 and interestCommunity is dropped at 18.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    @JvmStatic
    fun getMigration5To6() = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE cannot change a column's constraints, so topic is rebuilt under
            // a temporary name and swapped in afterwards.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `topicNEW` (" +
                    "`id` TEXT, " +
                    "`name` TEXT, " +
                    "`slug` TEXT, " +
                    "`color` INTEGER NOT NULL, " +
                    "`imageUrl` TEXT, " +
                    "`imageWidth` INTEGER NOT NULL, " +
                    "`imageHeight` INTEGER NOT NULL, " +
                    "`followersCount` INTEGER NOT NULL, " +
                    "`isFollowed` INTEGER NOT NULL, " +
                    "`rank` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )
            // SELECT * maps columns by position, not by name, so the old topic must have exactly
            // these ten columns in this order, or the INSERT fails.
            database.execSQL(
                "INSERT INTO `topicNEW` " +
                    "SELECT * FROM `topic`"
            )
            // The old table has to be dropped before the rename, or the new name would collide
            // with it.
            database.execSQL("DROP TABLE `topic`")
            database.execSQL(
                "ALTER TABLE `topicNEW` " +
                    "RENAME TO `topic`"
            )
        }
    }

    @JvmStatic
    fun getMigration6To7() = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With no default, followedDate is NULL for every existing topic row, which the
            // nullable column allows.
            database.execSQL(
                "ALTER TABLE topic " +
                    "ADD COLUMN followedDate INTEGER"
            )
        }
    }

    @JvmStatic
    fun getMigration7To8() = object : Migration(7, 8) {
        // Rebuilds theme with two new trailing columns and rebuilds topic so that id becomes NOT
        // NULL, both in the same copy-drop-rename order. The theme copy appends 1 and 0, so the
        // old theme must have exactly the first twelve columns here: a 12-column row becomes a
        // 14-column row with has_gradient 1 and desaturate 0. The topic copy needs every existing
        // id to be non-null to satisfy the new constraint.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Migrate theme table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `themeTemp` (" +
                    "`id` TEXT NOT NULL, " +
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

            // Migrate rows
            database.execSQL(
                "INSERT INTO `themeTemp` " +
                    "SELECT *, 1, 0 FROM `theme`"
            )

            // drop table
            database.execSQL("DROP TABLE `theme`")

            // rename table
            database.execSQL(
                "ALTER TABLE `themeTemp` " +
                    "RENAME TO `theme`"
            )

            // Migrate topic table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `topicTemp` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`slug` TEXT, " +
                    "`color` INTEGER NOT NULL, " +
                    "`imageUrl` TEXT, " +
                    "`imageWidth` INTEGER NOT NULL, " +
                    "`imageHeight` INTEGER NOT NULL, " +
                    "`followersCount` INTEGER NOT NULL, " +
                    "`isFollowed` INTEGER NOT NULL, " +
                    "`rank` INTEGER NOT NULL, " +
                    "`followedDate` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            // Migrate rows
            database.execSQL(
                "INSERT INTO `topicTemp` " +
                    "SELECT * FROM `topic`"
            )

            // drop table
            database.execSQL("DROP TABLE `topic`")

            // rename table
            database.execSQL(
                "ALTER TABLE `topicTemp` " +
                    "RENAME TO `topic`"
            )
        }
    }

    @JvmStatic
    fun getMigration8To9() = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // tint_blend_mode is nullable, so existing themes get NULL and no default is needed.
            database.execSQL(
                "ALTER TABLE theme " +
                    "ADD COLUMN tint_blend_mode TEXT"
            )
        }
    }

    @JvmStatic
    fun getMigration9To10() = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates the interest schema and then drops topic without copying its rows, so topic
            // data does not survive this step.
            val createInterestTable =
                "CREATE TABLE IF NOT EXISTS `interest` (" +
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
            // Each wiki id belongs to one interest; ON DELETE CASCADE removes an interest's
            // interestWiki rows when that interest is deleted, provided SQLite foreign-key
            // enforcement is on.
            val createInterestWikiTable =
                "CREATE TABLE IF NOT EXISTS `interestWiki` " +
                    "(`wikiId` TEXT NOT NULL, " +
                    "`interestId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`wikiId`), " +
                    "FOREIGN KEY(`interestId`) REFERENCES " +
                    "`interest`(`id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
            // Indexes the foreign-key column so lookups and cascading deletes by interestId need
            // not scan the whole table.
            val createInterestWikiIndex = "CREATE  INDEX " +
                    "`index_interestWiki_interestId` " +
                    "ON `interestWiki` " +
                    "(`interestId`)"
            // Keyed by slug, so each slug maps to at most one interest; rows cascade away with
            // their interest as in interestWiki.
            val createInterestTopicTable =
                "CREATE TABLE IF NOT EXISTS `interestTopic` " +
                    "(`slug` TEXT NOT NULL, " +
                    "`interestId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`slug`), " +
                    "FOREIGN KEY(`interestId`) " +
                    "REFERENCES `interest`(`id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
            val createInterestTopicIndex = "CREATE  INDEX " +
                    "`index_interestTopic_" +
                    "interestId` " +
                    "ON `interestTopic` " +
                    "(`interestId`)"

            // interest is created first because both child tables reference it, and each index
            // follows the table it is built on.
            database.execSQL(createInterestTable)
            database.execSQL(createInterestWikiTable)
            database.execSQL(createInterestWikiIndex)
            database.execSQL(createInterestTopicTable)
            database.execSQL(createInterestTopicIndex)
            database.execSQL("DROP TABLE topic")
        }
    }

    @JvmStatic
    fun getMigration10To11() = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keyed by id; interestId carries no foreign key, so notifications stay when their
            // interest is deleted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `notification` (" +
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
            )
        }
    }

    @JvmStatic
    fun getMigration11To12() = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so every
            // existing interest gets isFeatured 0 and position 0.
            database.execSQL(
                "ALTER TABLE interest " +
                    "ADD COLUMN isFeatured INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL(
                "ALTER TABLE interest " +
                    "ADD COLUMN position INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    @JvmStatic
    fun getMigration12To13() = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key lets one slug appear once per language: (news, en) and (news, de)
            // both fit, but a second (news, en) conflicts.
            val createVerticalTable =
                "CREATE TABLE IF NOT EXISTS `vertical` " +
                    "(`slug` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "PRIMARY KEY(`slug`, `language`))"
            // NOT NULL again needs a default; existing rows would get everything_else, though the
            // delete below removes them.
            val insertVerticalColumn =
                "ALTER TABLE interest ADD COLUMN " +
                    "verticalSlug " +
                    "TEXT NOT NULL DEFAULT \"everything_else\""
            // Runs after the column is added; with foreign-key enforcement on, the cascade also
            // clears interestWiki and interestTopic.
            val clearInterestTable = "DELETE FROM interest"

            database.execSQL(createVerticalTable)
            database.execSQL(insertVerticalColumn)
            database.execSQL(clearInterestTable)
        }
    }

    @JvmStatic
    fun getMigration13To14() = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // One theme row per interest, keyed by interestId; with no foreign key, deleting an
            // interest leaves its theme row in place.
            val createThemeTable =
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

            database.execSQL(createThemeTable)
        }
    }

    @JvmStatic
    fun getMigration14To15() = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused after a
            // draft is deleted.
            val createDraftsTable = "CREATE TABLE IF NOT EXISTS `draft` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`funnel` TEXT NOT NULL, " +
                "`siteId` TEXT NOT NULL, " +
                "`lastChange` INTEGER NOT NULL, " +
                "`draft` TEXT NOT NULL)"
            database.execSQL(createDraftsTable)
        }
    }

    @JvmStatic
    fun getMigration15To16() = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Same shape as interestWiki: one interest per communityId, with rows cascading away
            // when their interest is deleted.
            val createTable = "CREATE TABLE IF NOT EXISTS `interestCommunity` " +
                "(`communityId` TEXT NOT NULL, " +
                "`interestId` TEXT NOT NULL, " +
                "PRIMARY KEY(`communityId`), " +
                "FOREIGN KEY(`interestId`) " +
                "REFERENCES `interest`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"
            val createIndex = "CREATE  INDEX " +
                    "`index_interestCommunity_" +
                    "interestId` " +
                    "ON `interestCommunity` " +
                    "(`interestId`)"

            database.execSQL(createTable)
            database.execSQL(createIndex)
        }
    }

    @JvmStatic
    fun getMigration16To17() = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both deeplink columns are nullable, so existing notifications get NULL in each.
            database.execSQL(
                "ALTER TABLE notification " +
                    "ADD COLUMN deeplinkType TEXT"
            )
            database.execSQL(
                "ALTER TABLE notification " +
                    "ADD COLUMN deeplinkData TEXT"
            )
        }
    }

    @JvmStatic
    fun getMigration17To18() = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS keeps this step from failing when the table is already absent; dropping it
            // also drops its index.
            database.execSQL(
                "DROP TABLE IF EXISTS `interestCommunity`"
            )
        }
    }

    @JvmStatic
    fun getMigration18To19() = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE notification " +
                    "ADD COLUMN title TEXT"
            )
        }
    }

    @JvmStatic
    fun getMigration19To20() = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keyed by url, so a second insert for the same url conflicts with the existing row.
            val createTable = "CREATE TABLE IF NOT EXISTS `bookmark` " +
                "(`url` TEXT NOT NULL, " +
                "`saveDate` INTEGER NOT NULL, " +
                "`bookmarkType` TEXT NOT NULL, " +
                "`bookmarkData` TEXT NOT NULL, " +
                "PRIMARY KEY(`url`))"

            database.execSQL(createTable)
        }
    }
}
