/*
 * Room data-access interface for lines and their two media-type lists. Reads return LineQueryModel
 * aggregates, and insertAll writes each aggregate back by inserting its line and then both of its
 * lists, all inside one transaction. Each of the three insert methods replaces an existing row
 * when a key conflict occurs.
 */
package com.garrotia.service.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import unnamed.CacheLine
import unnamed.LineMediaType
import unnamed.LineQueryModel
import unnamed.WhatsAppMediaType

@Dao
interface LineDao {
    @Transaction
    @Query("SELECT * FROM line")
    suspend fun getAll(): List<LineQueryModel>

    @Transaction
    @Query("SELECT * FROM line where uuid is not null LIMIT 1")
    suspend fun getLine(): LineQueryModel?

    @Query("SELECT * FROM line WHERE id = :id")
    suspend fun getLineById(id: Int): LineQueryModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLine(line: CacheLine)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMediaTypes(mediaTypes: List<LineMediaType>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWhatsappMediaTypes(whatsappMediaTypes: List<WhatsAppMediaType>)

    @Transaction
    suspend fun insertAll(lines: List<LineQueryModel>) {
        lines.forEach {
            insertLine(it.line)
            insertMediaTypes(it.mediaTypes)
            insertWhatsappMediaTypes(it.whatsAppMediaTypes)
        }
    }

    @Query("DELETE FROM line WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("UPDATE lines SET isCurrent = CASE WHEN id = :id THEN 1 ELSE 0 END")
    suspend fun setCurrentLine(id: Int)

    @Query("DELETE FROM line")
    suspend fun deleteAll()
}
