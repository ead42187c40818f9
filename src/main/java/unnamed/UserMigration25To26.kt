/*
 * Moves the user table from schema 25 to 26 by rebuilding it. A new table is created with the
 * target columns, all rows are copied, the old table is dropped and the new one is renamed into
 * place, then the post-migration hook runs. The copy requires every listed column to exist in the
 * old table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec

internal class UserMigration25To26 : Migration(25, 26) {
    private val tableRebuilder: AutoMigrationSpec = DelegatingCallbacks2()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_user` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `state` TEXT NOT NULL, `defaultPrefix` TEXT, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `pictureUrl` TEXT, `defaultLineId` INTEGER, `extension` TEXT NOT NULL, `currentRingtone` TEXT NOT NULL, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `roaming` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("INSERT INTO `_new_user` (`id`,`companyId`,`companyName`,`state`,`defaultPrefix`,`email`,`firstName`,`lastName`,`pictureUrl`,`defaultLineId`,`extension`,`currentRingtone`,`language`,`createdAt`,`roaming`) SELECT `id`,`companyId`,`companyName`,`state`,`defaultPrefix`,`email`,`firstName`,`lastName`,`pictureUrl`,`defaultLineId`,`extension`,`currentRingtone`,`language`,`createdAt`,`roaming` FROM `user`")
        // Runs only after the copy, since dropping first would lose every row.
        connection.execSQL("DROP TABLE `user`")
        connection.execSQL("ALTER TABLE `_new_user` RENAME TO `user`")
        // Runs after the rename, so the hook sees the table under its final name.
        tableRebuilder.onPostMigrate(connection)
    }
}
