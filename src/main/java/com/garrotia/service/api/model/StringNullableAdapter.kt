/*
 * A Gson adapter for String values reads each string unchanged. When writing, an empty string
 * becomes JSON null and any other value is written as a plain string.
 */
package com.garrotia.service.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class StringNullableAdapter : TypeAdapter<String>() {
    override fun read(`in`: JsonReader): String {
        val string: String = `in`.nextString()
        return string
    }

    override fun write(
        out: JsonWriter,
        value: String,
    ) {
        // Empty strings are written as JSON null, even when the writer would skip nulls.
        if (value == "") {
            // The writer's serializeNulls flag is switched back afterwards, so later fields keep
            // the writer's original setting.
            if (!out.getSerializeNulls()) {
                out.setSerializeNulls(true)
                out.nullValue()
                out.setSerializeNulls(false)
            } else {
                out.nullValue()
            }
        } else {
            out.value(value)
        }
    }
}
