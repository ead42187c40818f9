/*
 * Room migration from 18 to 19 that adds a nullable TEXT column roaming to the user table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val Migration18To19 = object : Migration(18, 19) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE user ADD COLUMN roaming TEXT")
  }
}
