package com.garrotia.service.common.api.model.token.adapter

import java.lang.reflect.Type

import unnamed.J61
import unnamed.K61
import unnamed.h61
import unnamed.i61
import unnamed.j61

// Reads a value given either as a single string or as an array of strings;
// writes a one-element list back as a single string.
internal class StringArrayJsonAdapter : K61<List<String>>, i61<List<String>> {
    override fun deserialize(
        json: j61,
        typeOfT: Type,
        context: h61,
    ): List<String> = when {
        // A non-array value is read as one String and wrapped, e.g. "a" becomes ["a"].
        json.p() -> context.c(json, typeOfT)
        else -> listOf(context.c<String>(json, String::class.java))
    }

    override fun serialize(
        src: List<String>,
        typeOfSrc: Type,
        context: J61,
    ): j61 = when {
        // Only a one-element list is written as a bare string; empty or longer lists stay arrays.
        src.size == 1 -> context.a(src[0])
        else -> context.a(src)
    }
}
