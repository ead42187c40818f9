package com.garrotia.service.db.dao

import unnamed.CacheTeam
import androidx.sqlite.SQLiteConnection

/**
 * Inserts a single [CacheTeam] through the insertion adapter of [TeamDao_Impl].
 */
internal class TeamInsertBlock(
    private val daoImpl: TeamDao_Impl,
    private val tag: CacheTeam
) : (SQLiteConnection) -> Unit {

    /**
     * Writes one team with the adapter's INSERT OR REPLACE statement, so a conflicting stored row
     * is overwritten.
     */
    override fun invoke(_connection: SQLiteConnection) {
        daoImpl.__insertionAdapter.insert(_connection, tag)
    }
}
