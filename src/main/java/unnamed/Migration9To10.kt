/*
 * Moves the database schema from 9 to 10. It creates the Preference table first, so that copying
 * and importing preferences into it can follow.
 */
package unnamed

import android.content.Context

/**
 * Migration 9 -> 10.
 *
 * It creates the Preference table.
 */
class Migration9To10(private val context: Context) : SchemaMigration(9, 10) {
    override fun migrateSupport(db: SqliteDatabase) {
        // IF NOT EXISTS keeps a rerun from failing on the create; long_value may be null.
        db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
        PreferenceCopier.copy(context, db)
        PreferenceImporter.importInto(context, db)
    }
}
