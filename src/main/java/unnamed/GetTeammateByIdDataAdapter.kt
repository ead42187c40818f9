/*
 * Reads and writes the data of the teammate-by-id query, whose root teammateById is required and
 * polymorphic. The nested adapter reads the buffered object twice: first for __typename alone,
 * then, for PhoneTeammate only, again from the start for its six fields. Any other typename keeps
 * just the typename and no teammate details. toJson mirrors this and writes the detail fields only
 * when they exist.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetTeammateByIdQuery
import com.garrotia.api.graphql.type.AvailabilityStatus

/** The data of GetTeammateById: the teammate, when the result is a PhoneTeammate. */
object GetTeammateByIdDataAdapter : Adapter<GetTeammateByIdQuery.Data2> {
    private val RESPONSE_NAMES = listOf("teammateById")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammateByIdQuery.Data2 {
        var teammate: GetTeammateByIdQuery.TeammateById? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole object so TeammateById can call reader.rewind; the
                // unbuffered reader cannot go back.
                0 -> teammate = TeammateById.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If teammateById is absent, missingField throws rather than giving a Data2 with no
        // teammate.
        return GetTeammateByIdQuery.Data2(teammate ?: missingField(reader, "teammateById"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammateByIdQuery.Data2) {
        writer.name("teammateById")
        TeammateById.obj(true).toJson(writer, customScalarAdapters, value.teammateById)
    }

    private object TeammateById : Adapter<GetTeammateByIdQuery.TeammateById> {
        private val TYPENAME = listOf("__typename")
        /**
         * Positions 0 to 5 are the branch numbers in the second loop, so a name can be added or
         * moved only together with its branch.
         */
        private val TEAMMATE_NAMES = listOf("ID", "availabilityStatus", "avatarUrl", "email", "extension", "fullName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammateByIdQuery.TeammateById {
            var typename: String? = null
            while (true) {
                when (reader.selectName(TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object with no __typename stops the read here with an IllegalStateException that
            // carries this message.
            checkNotNull(typename) { "__typename was not found" }
            // Any typename other than PhoneTeammate returns here before rewind, so none of the six
            // fields is read and onPhoneTeammate is null.
            if (typename != "PhoneTeammate") return GetTeammateByIdQuery.TeammateById(typename, null)
            // Rewinding restarts the object, so the second loop sees every key again, whatever its
            // place relative to __typename.
            reader.rewind()
            var id: String? = null
            var status: AvailabilityStatus? = null
            var avatarUrl: String? = null
            var email: String? = null
            var extension: String? = null
            var fullName: String? = null
            while (true) {
                when (reader.selectName(TEAMMATE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = AvailabilityStatusAdapter.fromJson(reader, customScalarAdapters)
                    // avatarUrl and extension may be absent or null and then stay null; only ID,
                    // availabilityStatus, email and fullName are checked below.
                    2 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: a PhoneTeammate object that lacks email throws through missingField for
            // email, even when the other five fields are present.
            return GetTeammateByIdQuery.TeammateById(
                typename,
                GetTeammateByIdQuery.OnPhoneTeammate(
                    ID = id ?: missingField(reader, "ID"),
                    availabilityStatus = status ?: missingField(reader, "availabilityStatus"),
                    avatarUrl = avatarUrl,
                    email = email ?: missingField(reader, "email"),
                    extension = extension,
                    fullName = fullName ?: missingField(reader, "fullName"),
                ),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammateByIdQuery.TeammateById) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Without the PhoneTeammate part, only __typename is written, which matches what
            // fromJson reads for other typenames.
            val teammate = value.onPhoneTeammate ?: return
            writer.name("ID")
            StringAdapter.toJson(writer, customScalarAdapters, teammate.ID)
            writer.name("availabilityStatus")
            AvailabilityStatusAdapter.toJson(writer, customScalarAdapters, teammate.availabilityStatus)
            // The two nullable fields are always written, as JSON null when empty, so the written
            // object always has all six keys.
            writer.name("avatarUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, teammate.avatarUrl)
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, teammate.email)
            writer.name("extension")
            NullableStringAdapter.toJson(writer, customScalarAdapters, teammate.extension)
            writer.name("fullName")
            StringAdapter.toJson(writer, customScalarAdapters, teammate.fullName)
        }
    }
}
