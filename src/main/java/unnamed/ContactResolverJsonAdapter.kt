/*
 * Reads and writes a conference call Participant as JSON and picks its fragments by __typename.
 * fromJson reads __typename first. For each resolver type the typename matches, it rewinds and
 * lets that fragment's adapter read the same object. toJson writes the typename and then each
 * fragment that is present.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

/** @suppress */
object ContactResolverJsonAdapter : JsonAdapter<ConferencePhoneCallFragment.Participant> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConferencePhoneCallFragment.Participant {
      var __typename: String? = null
      var phoneTeammateResolverFragment: NestedValue? = null
      var phoneContactResolverFragment: PhoneContactResolverFragment? = null
      // Stops at the first name outside FIELD_NAMES. Those fields are left for the fragment
      // adapters after the rewind.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = Adapters.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename aborts parsing, since both type checks need it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      val condition0 = TypeConditions.matches(TypeConditions.typeSet("PhoneTeammateResolver"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)
      if (condition0) {
        // Rewinds so the fragment adapter reads the object from its start, __typename included.
        reader.rewind()
        phoneTeammateResolverFragment = NestedObjectAdapter.fromJson(reader, customScalarAdapters)
      }

      // This check runs independently of condition0; it is not an else branch.
      val condition1 = TypeConditions.matches(TypeConditions.typeSet("PhoneContactResolver"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)
      if (condition1) {
        reader.rewind()
        phoneContactResolverFragment = EntityAdapter2.fromJson(reader, customScalarAdapters)
      }

      return ConferencePhoneCallFragment.Participant(
          typename = __typename,
          phoneTeammateResolverFragment = phoneTeammateResolverFragment,
          phoneContactResolverFragment = phoneContactResolverFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConferencePhoneCallFragment.Participant) {
      writer.E0("__typename")
      Adapters.a_4.toJson(writer, customScalarAdapters, value.typename)
      // Null fragments write no fields.
      if (value.phoneTeammateResolverFragment != null) {
        NestedObjectAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolverFragment)
      }
      if (value.phoneContactResolverFragment != null) {
        EntityAdapter2.toJson(writer, customScalarAdapters, value.phoneContactResolverFragment)
      }
    }
}
