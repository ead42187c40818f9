/*
 * Reads and writes the polymorphic UpdatePrerecordedMessage result, which may match a
 * PrerecordedMessage fragment, a ResourceNotFoundException fragment, or neither. fromJson first
 * reads __typename. Then, for each fragment whose type condition holds, it rewinds the reader and
 * lets that fragment's adapter parse the same object from the start. A fragment that does not
 * match stays null. toJson writes __typename and then lets each non-null fragment adapter write
 * its fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdatePrerecordedMessageMutation

object PrerecordedOrNotFoundAdapter : Adapter<UpdatePrerecordedMessageMutation.UpdatePrerecordedMessage> {
  val ROOT_FIELD_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePrerecordedMessageMutation.UpdatePrerecordedMessage {
    var __typename: String? = null
    var prerecordedMessageFragment: PrerecordedMessageFragment? = null
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null

    // The loop stops at the first field name other than __typename. If no __typename was read by
    // then, the check below throws.
    while (true) {
      when (reader.selectName(ROOT_FIELD_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(__typename != null) { "__typename was not found" } 

    // The rewind is needed because reading __typename has already moved the reader forward. The
    // two tests are independent, so both fragments can be filled when both type conditions hold.
    if (possibleTypes("PrerecordedMessage").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      prerecordedMessageFragment = PrerecordedMessageAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }
    return UpdatePrerecordedMessageMutation.UpdatePrerecordedMessage(
        __typename,
        prerecordedMessageFragment,
        resourceNotFoundExceptionFragment
      
    )
  }

  /**
   * No beginObject or endObject appears here, so the caller owns the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePrerecordedMessageMutation.UpdatePrerecordedMessage) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
    if (value.prerecordedMessageFragment != null) {
      PrerecordedMessageAdapter.toJson(writer, customScalarAdapters, value.prerecordedMessageFragment)
    }
    if (value.resourceNotFoundExceptionFragment != null) {
      ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, value.resourceNotFoundExceptionFragment)
    }
}
}
