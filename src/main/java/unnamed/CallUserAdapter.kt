/*
 * Converts one teammate item of the GetTeammatesQuery response between JSON and
 * GetTeammatesQuery.Item. fromJson reads fields by name, in any order, into locals. It then
 * requires ID, availabilityStatus, email and fullName before building the item. toJson writes all
 * six fields in a fixed order. Both directions use the same per-field adapters: strings go through
 * the shared Adapters and the status goes through AvailabilityStatusAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeammatesQuery
import com.garrotia.api.graphql.type.AvailabilityStatus
import com.apollographql.apollo.api.json.JsonReader

object CallUserAdapter : Adapter<GetTeammatesQuery.Item> {
    /**
     * Order matters: selectName returns a position in this list, and the branches 0 to 5 in
     * fromJson rely on it, so ID is 0 and email is 3.
     */
    val RESPONSE_FIELDS = listOf("ID", "availabilityStatus", "avatarUrl", "email", "extension", "fullName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.Item {
        var id: String? = null
        var availabilityStatus: AvailabilityStatus? = null
        var avatarUrl: String? = null
        var email: String? = null
        var extension: String? = null
        var fullName: String? = null
        while (true) {
            // Each pass reads one known field by its index. When selectName returns anything
            // outside 0 to 5, the object is treated as finished and the else branch builds the
            // result. A field seen twice keeps the last value read.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> availabilityStatus = AvailabilityStatusAdapter.fromJson(reader, customScalarAdapters)
                // avatarUrl and extension use the nullable adapter and are not checked below, so
                // they may stay null.
                2 -> avatarUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> extension = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> fullName = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Each required field still null at the end is reported through
                    // missingField.
                    if (id == null) {
                        missingField(reader, "ID")
                    }
                    val itemId = id
                    if (availabilityStatus == null) {
                        missingField(reader, "availabilityStatus")
                    }
                    if (email == null) {
                        missingField(reader, "email")
                    }
                    if (fullName == null) {
                        missingField(reader, "fullName")
                    }
                    return GetTeammatesQuery.Item(itemId, availabilityStatus, avatarUrl, email, extension, fullName)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.Item) {
        writer.name("ID")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.ID)
        writer.name("availabilityStatus")
        AvailabilityStatusAdapter.toJson(writer, customScalarAdapters, value.availabilityStatus)
        writer.name("avatarUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
        writer.name("email")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("extension")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.extension)
        writer.name("fullName")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
}
