package com.garrotia.service.db.dao

import unnamed.CacheTag
import androidx.sqlite.SQLiteConnection

/**
 * Inserts a single [CacheTag] through the insertion adapter of [TagDao_Impl].
 */
internal class TagInsertBlock(
    private val daoImpl: TagDao_Impl,
    private val tag: CacheTag,
) : (SQLiteConnection) -> Unit {

    /**
     * Writes one tag with the adapter's INSERT OR REPLACE statement, so a conflicting stored row
     * is overwritten.
     */
    override fun invoke(_connection: SQLiteConnection) {
        daoImpl.__insertionAdapter.insert(_connection, tag)
    }
}
