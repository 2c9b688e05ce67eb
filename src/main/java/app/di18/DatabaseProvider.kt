/*
 * Opens the Room AppDatabase stored under the file name app-database and registers the chain of
 * schema migrations starting at version 5.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.database.migrations.DatabaseMigrations
import androidx.room.Room
import com.midelin.app.shared.database.AppDatabase

internal class DatabaseProvider : Function2<Scope, ParametersHolder, AppDatabase> {
    /**
     * Room applies migrations in sequence: a database at version 12 runs 12To13, then 13To14, and
     * onward to the version AppDatabase declares. A stored database older than 5 has no path here,
     * and with no destructive fallback set, Room throws when it opens one. Changing the name would
     * open a separate, empty file.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase =
        Room.databaseBuilder(
            scope.androidContext(),
            AppDatabase::class.java,
            "app-database"
        )
            .addMigrations(
                DatabaseMigrations.getMigration5To6(),
                DatabaseMigrations.getMigration6To7(),
                DatabaseMigrations.getMigration7To8(),
                DatabaseMigrations.getMigration8To9(),
                DatabaseMigrations.getMigration9To10(),
                DatabaseMigrations.getMigration10To11(),
                DatabaseMigrations.getMigration11To12(),
                DatabaseMigrations.getMigration12To13(),
                DatabaseMigrations.getMigration13To14(),
                DatabaseMigrations.getMigration14To15(),
                DatabaseMigrations.getMigration15To16(),
                DatabaseMigrations.getMigration16To17(),
                DatabaseMigrations.getMigration17To18(),
                DatabaseMigrations.getMigration18To19(),
                DatabaseMigrations.getMigration19To20()
            )
            .build()
}
