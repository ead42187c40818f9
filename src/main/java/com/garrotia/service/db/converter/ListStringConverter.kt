/*
 * Stores a list of strings as JSON text in one Room column and parses it back, using the injected
 * JsonConverter.
 */
package com.garrotia.service.db.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import unnamed.JsonConverter

internal class ListStringConverter(
    private val gson: JsonConverter
) {

    @TypeConverter
    fun jsonToList(value: String): List<String> =
        gson.fromJson(value, object : TypeToken<List<String>>() {}.type)

    @TypeConverter
    fun listToJson(list: List<String>): String =
        gson.toJson(list)
}
