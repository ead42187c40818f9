/*
 * Reads and writes the server's exception fragments and a boolean result fragment. Each exception
 * fragment has a required string code and message, and some add one nullable extra field. Reading
 * walks the object's names with selectName against a fixed list whose positions decide which
 * variable gets each value. If a required field never arrives, missingField throws. Writing emits
 * the same names in list order, and the shared code-and-message part goes through the two private
 * helpers at the end.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** The fields of GenericExceptionFragment: code and message. */
object GenericExceptionAdapter : Adapter<GenericExceptionFragment> {
    /**
     * Positions matter: readCodeAndMessage stores index 0 as code and index 1 as message, so the
     * list must keep that order.
     */
    private val RESPONSE_NAMES = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenericExceptionFragment {
        val (code, message) = readCodeAndMessage(reader, customScalarAdapters, RESPONSE_NAMES)
        return GenericExceptionFragment(code = code, message = message)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenericExceptionFragment) =
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
}

/** The fields of UserInputExceptionFragment: code and message. */
object UserInputExceptionAdapter : Adapter<UserInputExceptionFragment> {
    private val RESPONSE_NAMES = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInputExceptionFragment {
        val (code, message) = readCodeAndMessage(reader, customScalarAdapters, RESPONSE_NAMES)
        return UserInputExceptionFragment(code = code, message = message)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInputExceptionFragment) =
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
}

/** The fields of MaximumConfirmedPrerecordedMessagesReachedExceptionFragment: code and message. */
object MaximumConfirmedPrerecordedMessagesReachedAdapter : Adapter<MaximumConfirmedPrerecordedMessagesReachedExceptionFragment> {
    private val RESPONSE_NAMES = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MaximumConfirmedPrerecordedMessagesReachedExceptionFragment {
        val (code, message) = readCodeAndMessage(reader, customScalarAdapters, RESPONSE_NAMES)
        return MaximumConfirmedPrerecordedMessagesReachedExceptionFragment(code = code, message = message)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MaximumConfirmedPrerecordedMessagesReachedExceptionFragment) =
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
}

/** The fields of ResourceNotFoundExceptionFragment: code, message and the resource not found. */
object ResourceNotFoundAdapter : Adapter<ResourceNotFoundExceptionFragment> {
    /**
     * Index 2 fills resource, which, unlike code and message, may be absent or null.
     */
    private val RESPONSE_NAMES = listOf("code", "message", "resource")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceNotFoundExceptionFragment {
        var code: String? = null
        var message: String? = null
        var resource: String? = null
        // These fields are read here rather than through readCodeAndMessage, because that helper
        // ends its loop on any index other than 0 or 1 and would stop at resource.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> resource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing resource stays null, but a missing code or message makes missingField throw
        // and name that field.
        return ResourceNotFoundExceptionFragment(code ?: missingField(reader, "code"), message ?: missingField(reader, "message"), resource)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceNotFoundExceptionFragment) {
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
        // resource is always written, as JSON null when absent, so the key survives a round trip.
        writer.name("resource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resource)
    }
}

/** The fields of UnauthorizedExceptionFragment: code, message and reason. */
object UnauthorizedExceptionAdapter : Adapter<UnauthorizedExceptionFragment> {
    private val RESPONSE_NAMES = listOf("code", "message", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnauthorizedExceptionFragment {
        var code: String? = null
        var message: String? = null
        var reason: String? = null
        // Same loop as ResourceNotFoundAdapter, except that index 2 fills reason.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UnauthorizedExceptionFragment(code ?: missingField(reader, "code"), message ?: missingField(reader, "message"), reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnauthorizedExceptionFragment) {
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
}

/** The fields of UnprocessableResourceExceptionFragment: code, message and the resource (read under its alias). */
object UnprocessableResourceExceptionFragmentAdapter : Adapter<UnprocessableResourceExceptionFragment> {
    /**
     * The third name is the alias unprocessableResource, so the JSON key differs from the resource
     * variable it fills and from ResourceNotFoundAdapter's resource key.
     */
    private val RESPONSE_NAMES = listOf("code", "message", "unprocessableResource")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnprocessableResourceExceptionFragment {
        var code: String? = null
        var message: String? = null
        var resource: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> resource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UnprocessableResourceExceptionFragment(code ?: missingField(reader, "code"), message ?: missingField(reader, "message"), resource)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnprocessableResourceExceptionFragment) {
        writeCodeAndMessage(writer, customScalarAdapters, value.code, value.message)
        // Written under the alias as well, so the written key matches the one read.
        writer.name("unprocessableResource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unprocessableResource)
    }
}

/** The fields of BooleanResultFragment: the result. */
object BooleanResultFragmentAdapter : Adapter<BooleanResultFragment> {
    private val RESPONSE_NAMES = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BooleanResultFragment {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // result has no default: an object without it throws through missingField instead of
        // yielding false.
        return BooleanResultFragment(result ?: missingField(reader, "result"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BooleanResultFragment) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

/**
 * Shared by the adapters whose fragment has only code and message. A repeated name overwrites the
 * earlier value, and any selectName result other than 0 or 1 ends the loop.
 */
private fun readCodeAndMessage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, names: List<String>): Pair<String, String> {
    var code: String? = null
    var message: String? = null
    while (true) {
        when (reader.selectName(names)) {
            0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }
    // For example, an object with message before code still returns code first in the pair. An
    // object missing both throws for code, because the code check runs first.
    return (code ?: missingField(reader, "code")) to (message ?: missingField(reader, "message"))
}

/**
 * Writes no braces, so callers write inside an object already opened, and the adapters with an
 * extra field append it afterwards.
 */
private fun writeCodeAndMessage(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, code: String, message: String) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, code)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, message)
}
