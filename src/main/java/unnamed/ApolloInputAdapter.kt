/*
 * Writes the query's variables as JSON by emitting an input field and delegating its value to the
 * phone-numbers input adapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery

object ApolloInputAdapter {
    fun writeTo(writer: JsonWriter, value: SearchContactsByPhoneNumbersQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The field name must come first so that the object written next becomes its value.
        writer.name("input")
        PhoneNumbersInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
