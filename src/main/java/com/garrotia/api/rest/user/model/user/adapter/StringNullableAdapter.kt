package com.garrotia.api.rest.user.model.user.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class StringNullableAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String {
        return reader.nextString()
    }

    override fun write(out: JsonWriter, value: String) {
        if (value == "") {
            // An empty string is written as an explicit null, even when nulls are not serialized
            if (!out.serializeNulls) {
                // serializeNulls is switched on only for this one write, so later null fields
                // still follow the writer's original setting.
                out.serializeNulls = true
                out.nullValue()
                out.serializeNulls = false
            } else {
                out.nullValue()
            }
        } else {
            out.value(value)
        }
    }
}
