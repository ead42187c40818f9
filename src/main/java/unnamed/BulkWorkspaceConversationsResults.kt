/*
 * Apollo JSON adapters for the results of the workspace conversation bulk close, read, unread and
 * reopen mutations and the single mark-as-read and mark-as-unread mutations, all passing through
 * BulkResult. BulkResult.read finds __typename, then rewinds the reader and lets the one fragment
 * adapter matching that type read the same object again, leaving the other fragments null.
 * BulkResult.write emits __typename followed by whichever fragments are set. Each result adapter
 * converts field by field between BulkResult and its mutation's generated class, and each Data
 * adapter reads its single response name. The two serializers write a mutation's IDs variable.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.BulkCloseWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkReadWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkReopenWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkUnreadWorkspaceConversationsMutation
import com.garrotia.api.graphql.MarkWorkspaceConversationAsReadMutation
import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation

/**
 * The result the bulk conversation mutations share: __typename and, by type, the BooleanResult or
 * one of the exceptions.
 */
class BulkResult(
    val typename: String,
    val booleanResultFragment: BooleanResultFragment?,
    val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    val userInputExceptionFragment: UserInputExceptionFragment?,
    val genericExceptionFragment: GenericExceptionFragment?,
    val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
) {
    companion object {
        /**
         * selectName yields 0 only for __typename, and any other result ends the reading loop.
         */
        private val TYPENAME = listOf("__typename")

        /**
         * Reading takes two passes over one object: the loop takes __typename, then the matching
         * fragment adapter rereads the object after a rewind.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkResult {
            var typename: String? = null
            while (true) {
                when (reader.selectName(TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object with no __typename throws IllegalStateException with this message, and no
            // fragment is read.
            checkNotNull(typename) { "__typename was not found" }
            // A fragment is read only when its type name equals typename, and the rewind happens
            // only then, because the loop above has already consumed the object. The five names
            // compared are distinct, so at most one fragment is non-null, and an unlisted typename
            // leaves all five null. For example, typename "UserInputException" sets only
            // userInputExceptionFragment.
            fun <T> fragment(type: String, adapter: Adapter<T>): T? =
                if (typename == type) { reader.rewind(); adapter.fromJson(reader, customScalarAdapters) } else null
            return BulkResult(
                typename,
                fragment("BooleanResult", BooleanResultFragmentAdapter),
                fragment("ResourceNotFoundException", ResourceNotFoundAdapter),
                fragment("UserInputException", UserInputExceptionAdapter),
                fragment("GenericException", GenericExceptionAdapter),
                fragment("UnauthorizedException", UnauthorizedExceptionAdapter),
            )
        }

        /**
         * Starts with a name, so the enclosing object must already be open. Each non-null fragment
         * writes its fields into that same object after __typename, not into a nested object of
         * its own.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            value.booleanResultFragment?.let { BooleanResultFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
            value.userInputExceptionFragment?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.genericExceptionFragment?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.unauthorizedExceptionFragment?.let { UnauthorizedExceptionAdapter.toJson(writer, customScalarAdapters, it) }
        }

        /** Writes the IDs variable of a bulk mutation. */
        fun writeIds(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ids: List<String>) {
            // Only the name and its list are written, each ID as a JSON string, and an empty list
            // gives []. The caller supplies the surrounding variables object.
            writer.name("IDs")
            StringAdapter.list().toJson(writer, customScalarAdapters, ids)
        }
    }
}

/** The bulkCloseGarrotiaWorkspaceConversations result. */
object BulkCloseGarrotiaWorkspaceConversationsAdapter : Adapter<BulkCloseWorkspaceConversationsMutation.BulkCloseGarrotiaWorkspaceConversations> {
    /**
     * The six values are passed by position, so they must stay in the generated constructor's
     * order: typename, the BooleanResult fragment, then the four exception fragments.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        BulkResult.read(reader, customScalarAdapters).let {
            BulkCloseWorkspaceConversationsMutation.BulkCloseGarrotiaWorkspaceConversations(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
        }

    /**
     * Rebuilds a BulkResult from the value's fields so that writing goes through BulkResult.write.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkCloseWorkspaceConversationsMutation.BulkCloseGarrotiaWorkspaceConversations) =
        BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
}

/** The markGarrotiaWorkspaceConversationAsRead result. */
object MarkGarrotiaWorkspaceConversationAsReadAdapter : Adapter<MarkWorkspaceConversationAsReadMutation.MarkGarrotiaWorkspaceConversationAsRead> {
    /**
     * Converts the same way as the close adapter, for the mark-as-read result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        BulkResult.read(reader, customScalarAdapters).let {
            MarkWorkspaceConversationAsReadMutation.MarkGarrotiaWorkspaceConversationAsRead(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkWorkspaceConversationAsReadMutation.MarkGarrotiaWorkspaceConversationAsRead) =
        BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
}

/** The markGarrotiaWorkspaceConversationAsUnread result. */
object MarkGarrotiaWorkspaceConversationAsUnreadAdapter : Adapter<MarkWorkspaceConversationAsUnreadMutation.MarkGarrotiaWorkspaceConversationAsUnread> {
    /**
     * Converts the same way as the close adapter, for the mark-as-unread result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        BulkResult.read(reader, customScalarAdapters).let {
            MarkWorkspaceConversationAsUnreadMutation.MarkGarrotiaWorkspaceConversationAsUnread(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkWorkspaceConversationAsUnreadMutation.MarkGarrotiaWorkspaceConversationAsUnread) =
        BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
}

/** The data of BulkReadWorkspaceConversations. */
object BulkReadWorkspaceConversationsAdapter : Adapter<BulkReadWorkspaceConversationsMutation.Data> {
    /**
     * The only name this data object reads.
     */
    private val RESPONSE_NAMES = listOf("bulkReadGarrotiaWorkspaceConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkReadWorkspaceConversationsMutation.Data {
        var result: BulkReadWorkspaceConversationsMutation.BulkReadGarrotiaWorkspaceConversations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, so the rewind inside BulkResult.read can
                // reread it.
                0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so Data is never built without its result.
        return BulkReadWorkspaceConversationsMutation.Data(result ?: missingField(reader, "bulkReadGarrotiaWorkspaceConversations"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkReadWorkspaceConversationsMutation.Data) {
        writer.name("bulkReadGarrotiaWorkspaceConversations")
        // Writes the result through the same buffered object adapter used for reading.
        Result.obj(true).toJson(writer, customScalarAdapters, value.bulkReadGarrotiaWorkspaceConversations)
    }

    /**
     * Converts between BulkResult and this mutation's result type, as the top-level result
     * adapters do.
     */
    private object Result : Adapter<BulkReadWorkspaceConversationsMutation.BulkReadGarrotiaWorkspaceConversations> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            BulkResult.read(reader, customScalarAdapters).let {
                BulkReadWorkspaceConversationsMutation.BulkReadGarrotiaWorkspaceConversations(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkReadWorkspaceConversationsMutation.BulkReadGarrotiaWorkspaceConversations) =
            BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
    }
}

/** The data of BulkUnreadWorkspaceConversations. */
object BulkUnreadWorkspaceConversationsAdapter : Adapter<BulkUnreadWorkspaceConversationsMutation.Data> {
    /**
     * The only name this data object reads.
     */
    private val RESPONSE_NAMES = listOf("bulkUnreadGarrotiaWorkspaceConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUnreadWorkspaceConversationsMutation.Data {
        var result: BulkUnreadWorkspaceConversationsMutation.BulkUnreadGarrotiaWorkspaceConversations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffered for the same reason as in the bulk read adapter: BulkResult.read
                // rewinds.
                0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field throws here instead of yielding null data.
        return BulkUnreadWorkspaceConversationsMutation.Data(result ?: missingField(reader, "bulkUnreadGarrotiaWorkspaceConversations"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUnreadWorkspaceConversationsMutation.Data) {
        writer.name("bulkUnreadGarrotiaWorkspaceConversations")
        // Written back as an object through the same buffered adapter.
        Result.obj(true).toJson(writer, customScalarAdapters, value.bulkUnreadGarrotiaWorkspaceConversations)
    }

    private object Result : Adapter<BulkUnreadWorkspaceConversationsMutation.BulkUnreadGarrotiaWorkspaceConversations> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            BulkResult.read(reader, customScalarAdapters).let {
                BulkUnreadWorkspaceConversationsMutation.BulkUnreadGarrotiaWorkspaceConversations(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUnreadWorkspaceConversationsMutation.BulkUnreadGarrotiaWorkspaceConversations) =
            BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
    }
}

/** The data of BulkReopenWorkspaceConversations. */
object BulkReopenWorkspaceConversationsAdapter : Adapter<BulkReopenWorkspaceConversationsMutation.Data> {
    /**
     * The only name this data object reads.
     */
    private val RESPONSE_NAMES = listOf("bulkReopenGarrotiaWorkspaceConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkReopenWorkspaceConversationsMutation.Data {
        var result: BulkReopenWorkspaceConversationsMutation.BulkReopenGarrotiaWorkspaceConversations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffered so that BulkResult.read can rewind to reread the object for its
                // fragment.
                0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field throws here instead of yielding null data.
        return BulkReopenWorkspaceConversationsMutation.Data(result ?: missingField(reader, "bulkReopenGarrotiaWorkspaceConversations"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkReopenWorkspaceConversationsMutation.Data) {
        writer.name("bulkReopenGarrotiaWorkspaceConversations")
        Result.obj(true).toJson(writer, customScalarAdapters, value.bulkReopenGarrotiaWorkspaceConversations)
    }

    /**
     * Converts between BulkResult and the reopen mutation's result type.
     */
    private object Result : Adapter<BulkReopenWorkspaceConversationsMutation.BulkReopenGarrotiaWorkspaceConversations> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            BulkResult.read(reader, customScalarAdapters).let {
                BulkReopenWorkspaceConversationsMutation.BulkReopenGarrotiaWorkspaceConversations(it.typename, it.booleanResultFragment, it.resourceNotFoundExceptionFragment, it.userInputExceptionFragment, it.genericExceptionFragment, it.unauthorizedExceptionFragment)
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkReopenWorkspaceConversationsMutation.BulkReopenGarrotiaWorkspaceConversations) =
            BulkResult.write(writer, customScalarAdapters, BulkResult(value.__typename, value.booleanResultFragment, value.resourceNotFoundExceptionFragment, value.userInputExceptionFragment, value.genericExceptionFragment, value.unauthorizedExceptionFragment))
    }
}

/**
 * Writes the mutation's IDs list as its only variable, whatever withDefaultValues is.
 */
object BulkReadWorkspaceConversationsSerializer {
    fun serialize(writer: JsonWriter, value: BulkReadWorkspaceConversationsMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        BulkResult.writeIds(writer, customScalarAdapters, value.IDs)
}

/**
 * Writes the reopen mutation's IDs list in the same way.
 */
object BulkReopenWorkspaceConversationsSerializer {
    fun serialize(writer: JsonWriter, value: BulkReopenWorkspaceConversationsMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        BulkResult.writeIds(writer, customScalarAdapters, value.IDs)
}
