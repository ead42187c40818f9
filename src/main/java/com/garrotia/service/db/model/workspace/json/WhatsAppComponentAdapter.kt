/*
 * Reads and writes WhatsApp template components by their "type" key, mirroring DraftContentAdapter
 * but lenient on read. A component that cannot be read is logged as a warning and replaced by
 * Unknown. That covers a missing type, an unrecognised type or a malformed body. A single bad part
 * therefore never fails the whole template. Writing delegates to the context and wraps any failure
 * in JsonParseException.
 */
package com.garrotia.service.db.model.workspace.json

import com.garrotia.service.db.model.workspace.json.DraftContent.WhatsAppTemplate
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import unnamed.Logger

internal class WhatsAppComponentAdapter(
    private val logger: Logger,
) : JsonSerializer<WhatsAppTemplate.Component>, JsonDeserializer<WhatsAppTemplate.Component> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): WhatsAppTemplate.Component {
        return try {
            val jsonObject = json.asJsonObject
            // A missing key gives null and reaches `error`; like every failure in this block it
            // ends in the Unknown fallback, not an exception.
            when (val type = jsonObject["type"]?.asString ?: error("Component type not found in payload")) {
                WhatsAppTemplate.Component.HeaderText.type -> context.deserialize<WhatsAppTemplate.Component.HeaderText>(
                    jsonObject,
                    WhatsAppTemplate.Component.HeaderText::class.java,
                )

                WhatsAppTemplate.Component.HeaderMedia.type -> context.deserialize<WhatsAppTemplate.Component.HeaderMedia>(
                    jsonObject,
                    WhatsAppTemplate.Component.HeaderMedia::class.java,
                )

                WhatsAppTemplate.Component.Body.type -> context.deserialize<WhatsAppTemplate.Component.Body>(
                    jsonObject,
                    WhatsAppTemplate.Component.Body::class.java,
                )
                WhatsAppTemplate.Component.Footer.type -> context.deserialize<WhatsAppTemplate.Component.Footer>(
                    jsonObject,
                    WhatsAppTemplate.Component.Footer::class.java,
                )
                else -> error("Unexpected component type: $type")
            }
        } catch (exception: Exception) {
            // The exception is logged instead of thrown, so this warning is the only trace of a
            // dropped component.
            logger.warning("Failed to deserialize component", exception)
            // Returned in the component's place, so a template read from three components, one
            // unreadable, still holds three entries.
            WhatsAppTemplate.Component.Unknown
        }
    }

    override fun serialize(
        src: WhatsAppTemplate.Component,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = try {
        // Use default serialization - it will include the type field for all component types
        context.serialize(src)
    } catch (exception: Exception) {
        // Unlike reading, writing has no fallback; the runtime class name, e.g. "Footer", goes
        // into the message.
        throw JsonParseException("Failed to serialize component: ${src::class.simpleName}", exception)
    }
}
