/*
 * Reads a GraphQL errors array from JSON into GraphQLError objects, and a JSON null gives an empty
 * list. Each error keeps its message, locations, path and extensions, and any other top-level key
 * goes into a separate map of custom extensions.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.readAny

/**
 * The null token is consumed before returning, so the reader moves past the value.
 */
fun JsonReader.readErrors(): List<GraphQLError> {
    val errors: MutableList<GraphQLError> = mutableListOf()
    if (peek() == JsonReader.Token.NULL) {
        nextNull()
        return listOf()
    }
    beginArray() // array
    while (hasNext()) {
        errors.add(readError())
    }
    endArray()
    return errors
}

private fun JsonReader.readError(): GraphQLError {
    var message = ""
    var locations: List<GraphQLError.Location?>? = null
    var path: List<Any?>? = null
    var extensions: Map<String, Any?>? = null
    // Created only on the first unknown key, so it stays null when an error has none.
    var customExtensions: MutableMap<String, Any?>? = null

    beginObject() // top object
    while (hasNext()) {
        when (val key = nextName()) {
            "message" -> message = nextString() ?: ""
            "locations" -> locations = readErrorLocations()
            "path" -> path = readErrorPath()
            "extensions" -> extensions = readAny() as? Map<String, Any?>
            else -> {
                if (customExtensions == null) {
                    customExtensions = mutableMapOf()
                }
                customExtensions[key] = readAny()
            }
        }
    }
    endObject()
    return GraphQLError(
        message,
        locations,
        path,
        extensions,
        customExtensions
    )
}

private fun JsonReader.readErrorLocations(): List<GraphQLError.Location?>? {
    if (peek() == JsonReader.Token.NULL) {
        // nextNull yields null here, so a null locations value gives null rather than an empty
        // list.
        return nextNull() as List<GraphQLError.Location?>?
    }
    val locations: MutableList<GraphQLError.Location> = mutableListOf()
    beginArray() // array
    while (hasNext()) {
        locations.add(readErrorLocation())
    }
    endArray()
    return locations
}

private fun JsonReader.readErrorLocation(): GraphQLError.Location {
    // Stays -1 when the key is absent; unknown keys are skipped.
    var line = -1
    var column = -1
    beginObject() // top object
    while (hasNext()) {
        when (nextName()) {
            "line" -> line = nextInt()
            "column" -> column = nextInt()
            else -> skipValue()
        }
    }
    endObject()
    return GraphQLError.Location(line, column)
}

private fun JsonReader.readErrorPath(): List<Any?>? {
    if (peek() == JsonReader.Token.NULL) {
        return nextNull() as List<Any?>?
    }
    val path: MutableList<Any?> = mutableListOf()
    beginArray() // array
    while (hasNext()) {
        // Numeric elements are read as Int and anything else as a string, e.g. ["user", 0, "name"]
        // gives String, Int, String.
        when (peek()) {
            JsonReader.Token.NUMBER, JsonReader.Token.LONG -> path.add(nextInt())
            else -> path.add(nextString()!!)
        }
    }
    endArray()
    return path
}
