package com.garrotia.service.db.dao

import unnamed.CacheTeam
import unnamed.Vf2

/**
 * Inserts a single [CacheTeam] through the insertion adapter of [TeamDao_Impl].
 */
internal class TeamInsertBlock(
    private val daoImpl: TeamDao_Impl,
    private val tag: CacheTeam
) : (Vf2) -> Unit {

    /**
     * Writes one team with the adapter's INSERT OR REPLACE statement, so a conflicting stored row
     * is overwritten.
     */
    override fun invoke(_connection: Vf2) {
        daoImpl.__insertionAdapter.d(_connection, tag)
    }
}
