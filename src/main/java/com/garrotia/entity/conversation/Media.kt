/*
 * Serializable media file record with optional remote and local locations; when no id is given it
 * defaults to DEFAULT_ID, zero.
 */
package com.garrotia.entity.conversation

import java.io.Serializable
import java.util.Date

data class Media(
    val id: Long = DEFAULT_ID,
    val fileName: String,
    val remoteUrl: String?,
    val localUri: String?,
    val createdAt: Date
) : Serializable {
    companion object {
        const val DEFAULT_ID: Long = 0
    }
}
