package com.garrotia.service.common.api.model.token.adapter

import java.lang.reflect.Type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

// Reads a value given either as a single string or as an array of strings;
// writes a one-element list back as a single string.
internal class StringArrayJsonAdapter : JsonDeserializer<List<String>>, JsonSerializer<List<String>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): List<String> = when {
        // A non-array value is read as one String and wrapped, e.g. "a" becomes ["a"].
        json.isJsonArray -> context.deserialize(json, typeOfT)
        else -> listOf(context.deserialize<String>(json, String::class.java))
    }

    override fun serialize(
        src: List<String>,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = when {
        // Only a one-element list is written as a bare string; empty or longer lists stay arrays.
        src.size == 1 -> context.serialize(src[0])
        else -> context.serialize(src)
    }
}
