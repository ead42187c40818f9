/*
 * Reads and writes a polymorphic contact entity as JSON: it finds __typename first and then passes
 * the whole object to each fragment adapter whose type condition matches. fromJson rewinds the
 * reader before each matching fragment, so every fragment parser sees the object from its start.
 * Fragments that don't match stay null. toJson writes __typename, then the fields of each non-null
 * fragment into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object ContactResolverAdapter3 : JsonAdapter<ContactEntity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactEntity {
    var __typename: kotlin.String? = null
    var phoneContactResolver: PhoneContactResolverFragment? = null
    var phoneTeammateResolver: PhoneTeammateResolverFragment? = null
    var systemEntity: SystemEntityFragment? = null
    while (true) {
      // The loop stops at the first field that is not __typename. A typename placed after other
      // fields is never read, and the exception below is thrown.
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    if (TypeConditions.matches(TypeConditions.of("PhoneContactResolver"), customScalarAdapters.scalarAdapters,  __typename, customScalarAdapters.variables, null)) {
      // A rewind is needed because the typename scan already consumed part of the object. Several
      // branches can match, and each one rewinds on its own.
      reader.rewind()
      phoneContactResolver = EntityAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.of("PhoneTeammateResolver"), customScalarAdapters.scalarAdapters,  __typename, customScalarAdapters.variables, null)) {
      reader.rewind()
      phoneTeammateResolver = NestedObjectAdapter.fromJson(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.of("SystemEntity"), customScalarAdapters.scalarAdapters,  __typename, customScalarAdapters.variables, null)) {
      reader.rewind()
      systemEntity = EntityTypeAdapter.fromJson(reader, customScalarAdapters)
    }
    return ContactEntity(
      __typename = __typename,
      phoneContactResolver = phoneContactResolver,
      phoneTeammateResolver = phoneTeammateResolver,
      systemEntity = systemEntity
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: ContactEntity) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.phoneContactResolver != null) {
      EntityAdapter2.toJson(writer, customScalarAdapters, value.phoneContactResolver)
    }
    if (value.phoneTeammateResolver != null) {
      NestedObjectAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolver)
    }
    if (value.systemEntity != null) {
      EntityTypeAdapter.toJson(writer, customScalarAdapters, value.systemEntity)
    }
  }

  val TYPENAME_FIELDS: List<String>  = Collections2.listOf(
    "__typename"
  )
}
