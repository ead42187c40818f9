/*
 * Converts one media attachment detail to and from JSON by hand, so the media type can be
 * recovered from payloads that lack it. Reading requires id, name, file and size. The media type
 * comes from "media_type", else from the "is_image" flag, else from the injected resolver's checks
 * on the file. Writing always emits all five keys with the enum name, so a read-then-write round
 * trip turns older records into the current form.
 */
package com.garrotia.service.db.model.workspace.json

import com.garrotia.entity.workspace.LocalAttachment.MediaType
import com.garrotia.service.db.model.workspace.json.DraftContent.Media
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import unnamed.UriResolver

internal class MediaDetailAdapter(
    private val fileInfoRepository: UriResolver,
) : JsonSerializer<Media.MediaDetail>, JsonDeserializer<Media.MediaDetail> {

    /**
     * The checks run in order and the first true one wins, so a file the resolver calls both image
     * and video becomes IMAGE; anything matching none becomes OTHER.
     */
    private fun inferMediaTypeFromFile(file: String): MediaType = when {
        fileInfoRepository.isImage(file) -> MediaType.IMAGE
        fileInfoRepository.isPdf(file) -> MediaType.PDF
        fileInfoRepository.isVideo(file) -> MediaType.VIDEO
        fileInfoRepository.isAudio(file) -> MediaType.AUDIO
        else -> MediaType.OTHER
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Media.MediaDetail {
        val jsonObject = json.asJsonObject

        // A missing key yields null here and the call then throws; nothing in this method catches
        // it, so the whole detail fails to read.
        val id = jsonObject["id"].asString
        val name = jsonObject["name"].asString
        val file = jsonObject["file"].asString
        val size = jsonObject["size"].asLong

        // Prefer the stored media type, then the is_image flag, else infer it from the file
        val mediaType: MediaType = when {
            // An explicit JSON null is treated the same as a missing key and falls through to the
            // next source.
            jsonObject.has("media_type") && !jsonObject["media_type"].isJsonNull -> {
                runCatching {
                    // `valueOf` needs the exact constant name, so a stored "image" does not match
                    // IMAGE and the type is inferred from the file instead of failing.
                    MediaType.valueOf(jsonObject["media_type"].asString)
                }.getOrElse {
                    inferMediaTypeFromFile(file)
                }
            }
            jsonObject.has("is_image") && !jsonObject["is_image"].isJsonNull -> {
                // A false flag does not force OTHER: {"is_image": false} with a file the resolver
                // sees as a PDF still gives PDF.
                if (jsonObject["is_image"].asBoolean) MediaType.IMAGE else inferMediaTypeFromFile(file)
            }
            else -> inferMediaTypeFromFile(file)
        }

        return Media.MediaDetail(id, name, file, size, mediaType)
    }

    override fun serialize(
        src: Media.MediaDetail,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.add("id", JsonPrimitive(src.id))
        jsonObject.add("name", JsonPrimitive(src.name))
        jsonObject.add("file", JsonPrimitive(src.file))
        jsonObject.add("size", JsonPrimitive(src.size))
        // Writing the enum name keeps the value readable by the `valueOf` call on the next read.
        jsonObject.add("media_type", JsonPrimitive(src.mediaType.name))
        return jsonObject
    }
}
