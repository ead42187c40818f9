/*
 * Reads and writes DraftContent polymorphically. On read it takes the "type" key and hands the
 * same object back to the context with the concrete variant class. On write it passes the object
 * to the context unchanged. Any failure in either direction, including a missing or unrecognised
 * type, is rethrown as JsonParseException wrapping the cause, so callers deal with one exception
 * type.
 */
package com.garrotia.service.db.model.workspace.json

import com.garrotia.service.db.model.workspace.json.DraftContent.Media
import com.garrotia.service.db.model.workspace.json.DraftContent.Text
import com.garrotia.service.db.model.workspace.json.DraftContent.WhatsAppTemplate
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class DraftContentAdapter : JsonSerializer<DraftContent>, JsonDeserializer<DraftContent> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): DraftContent {
        return try {
            val jsonObject = json.asJsonObject
            // A missing "type" key gives null and reaches `error`, and a non-object payload fails
            // in `asJsonObject`; both are caught below.
            when (val type = jsonObject["type"]?.asString ?: error("Draft content type not found in payload")) {
                WhatsAppTemplate.type -> context.deserialize<WhatsAppTemplate>(jsonObject, WhatsAppTemplate::class.java)
                Media.type -> context.deserialize<Media>(jsonObject, Media::class.java)
                Text.type -> context.deserialize<Text>(jsonObject, Text::class.java)
                else -> error("Unexpected draft content type: $type")
            }
        } catch (exception: Exception) {
            // Wraps everything, even a JsonParseException from a nested adapter, so the cause
            // chain shows where reading failed.
            throw JsonParseException("Failed to deserialize DraftContent", exception)
        }
    }

    override fun serialize(
        src: DraftContent,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = try {
        // Use default serialization - it will include the type field (private val)
        context.serialize(src)
    } catch (exception: Exception) {
        // The message carries the runtime variant name, e.g. "Text", to show which kind failed.
        throw JsonParseException("Failed to serialize DraftContent: ${src::class.simpleName}", exception)
    }
}
