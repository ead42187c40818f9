package com.garrotia.service.db.dao

import unnamed.CacheTag
import unnamed.Vf2

/**
 * Inserts a single [CacheTag] through the insertion adapter of [TagDao_Impl].
 */
internal class TagInsertBlock(
    private val daoImpl: TagDao_Impl,
    private val tag: CacheTag,
) : (Vf2) -> Unit {

    /**
     * Writes one tag with the adapter's INSERT OR REPLACE statement, so a conflicting stored row
     * is overwritten.
     */
    override fun invoke(_connection: Vf2) {
        daoImpl.__insertionAdapter.d(_connection, tag)
    }
}
