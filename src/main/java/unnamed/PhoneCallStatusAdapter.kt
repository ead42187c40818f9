/*
 * Converts PhoneCallStatus to and from JSON as its raw string value for Apollo GraphQL.
 */
package unnamed

import com.garrotia.api.graphql.type.PhoneCallStatus
import com.apollographql.apollo.api.json.JsonReader

object PhoneCallStatusAdapter : W2<PhoneCallStatus> {
    override fun b(reader: JsonReader, customScalarAdapters: CY): PhoneCallStatus {
        // Strings go through safeValueOf; a JSON null makes the !! throw.
        return PhoneCallStatus.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: S61, customScalarAdapters: CY, value: PhoneCallStatus) {
        writer.W0(value.rawValue)
    }
}
