/*
 * Upgrades the Room schema from version 19 to 20 by adding two columns.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_19_20 = object : Migration(
  startVersion = 19,
  endVersion = 20
) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The defaults let existing rows meet the NOT NULL rule, so old teammates become 'OFFLINE' and
    // old lines get isCurrent 0.
    database.execSQL("ALTER TABLE teammates ADD COLUMN availability TEXT NOT NULL DEFAULT 'OFFLINE'")
    database.execSQL("ALTER TABLE lines ADD COLUMN isCurrent INTEGER NOT NULL DEFAULT 0")
  }
}
