/*
 * An empty Room auto-migration spec; it adds nothing to the generated migration.
 */
package unnamed

import androidx.room.migration.AutoMigrationSpec

class DraftsMigrationSpec : AutoMigrationSpec
