/*
 * A Room auto-migration spec that adds no steps of its own.
 */
package unnamed

import androidx.room.migration.AutoMigrationSpec

class DefaultMigrationCallback : AutoMigrationSpec
