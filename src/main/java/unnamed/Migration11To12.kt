/*
 * Moves the schema from version 11 to 12 by adding one integer column, where DEFAULT 0 gives
 * existing rows a value that NOT NULL requires.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the 'out_of_quota_policy' column to the WorkSpec table
 */
@Suppress("ClassName")
internal object Migration11To12 : Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE workspec " +
                "ADD COLUMN `out_of_quota_policy` INTEGER " +
                "NOT NULL DEFAULT 0",
        )
    }
}
