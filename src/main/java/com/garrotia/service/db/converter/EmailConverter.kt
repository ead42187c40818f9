/*
 * Converts a list of cached contact emails to and from JSON text stored in a single Room column,
 * using the injected JsonConverter.
 */
package com.garrotia.service.db.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import unnamed.CacheContactEmail
import unnamed.JsonConverter

internal class EmailConverter(
    val gson: JsonConverter
) {
    @TypeConverter
    fun fromData(data: String?): List<CacheContactEmail>? =
        when (data) {
            // A null column reads back as an empty list, not null.
            null -> emptyList()
            else -> gson.fromJson(
                data,
                object : TypeToken<ArrayList<CacheContactEmail>>() {}.type
            )
        }

    @TypeConverter
    fun toData(someObjects: List<CacheContactEmail>?): String? =
        gson.toJson(someObjects)
}
