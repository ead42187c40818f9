/*
 * Reads and writes the Apollo JSON form of a result that is a PhoneContact or an ExternalNumber.
 * fromJson reads __typename first. For each type condition that matches, it rewinds and parses the
 * whole object again with that type's adapter, leaving the other field null. toJson writes
 * __typename and then lets each non-null sub-value's adapter write into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ContactSearchResultAdapter : JsonAdapter<PhoneContactResolverFragment.Data2> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment.Data2 {
        var typename: String? = null
        while (true) {
            // Any result but 0 ends the loop, including another field coming first or the end of
            // the object, so __typename must lead or checkNotNull throws IllegalStateException.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    checkNotNull(typename) { "__typename was not found" }
                    
                    val phoneContact = if (matches(typeOf("PhoneContact"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                        // Rewinding returns to the start of the object, so the sub-adapter sees
                        // every field, __typename included.
                        reader.rewind()
                        ContactAdapter2.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }
                    
                    val externalNumber = if (matches(typeOf("ExternalNumber"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                        reader.rewind()
                        ExternalNumberAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }
                    
                    return PhoneContactResolverFragment.Data2(typename, phoneContact, externalNumber)
                }
            }
        }
    }

    /**
     * No beginObject or endObject is written here, so the caller opens and closes the object
     * around these fields.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment.Data2) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        
        value.phoneContact?.let {
            ContactAdapter2.toJson(writer, customScalarAdapters, it)
        }
        
        value.externalNumber?.let {
            ExternalNumberAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
