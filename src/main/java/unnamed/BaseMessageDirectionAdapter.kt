/*
 * Converts BaseMessageDirection to and from its JSON string form for Apollo GraphQL, reading it
 * through safeValueOf and writing the value's rawValue.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.BaseMessageDirection
import com.apollographql.apollo.api.json.JsonReader

object BaseMessageDirectionAdapter : Adapter<BaseMessageDirection> {
    /**
     * Throws NullPointerException when the reader yields null, because of the non-null assertion.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseMessageDirection =
        com.garrotia.api.graphql.type.BaseMessageDirection.safeValueOf(reader.M0()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseMessageDirection) {
        writer.W0(value.rawValue)
    }
}
