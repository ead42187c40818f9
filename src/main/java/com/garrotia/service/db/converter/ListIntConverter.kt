/*
 * Converts a list of ints to and from JSON text with Gson.
 */
package com.garrotia.service.db.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListIntConverter(private val gson: Gson) {

    fun jsonTolList(value: String): List<Int> {
        // The TypeToken keeps the element type that erasure drops from List<Int>.
        val listType = object : TypeToken<List<Int>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun listToJson(list: List<Int>): String = gson.toJson(list)
}
