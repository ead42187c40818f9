/*
 * Apollo adapter for DeleteContactMutation.DeleteContact, whose only field is the non-null boolean
 * success. SuccessFlag reads that same field as a bare Boolean. Both collect success while field
 * names match, and report an absent value through Apollo's missingField rather than returning
 * null.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.DeleteContactMutation

public object SuccessResponseAdapter : Adapter<DeleteContactMutation.DeleteContact> {
  public val RESPONSE_NAMES: List<String> = listOf("success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteContactMutation.DeleteContact {
    var _success: Boolean? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If success appears more than once, the last value is kept.
        0 -> _success = Adapters.NonNullBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return DeleteContactMutation.DeleteContact(
      success = if (_success != null) {
        _success
      } else {
        missingField(reader, "success")
      }
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteContactMutation.DeleteContact) {
    writer.name("success")
    Adapters.NonNullBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}

/** Reads the one `success` field of a mutation's payload. */
internal object SuccessFlag {
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boolean {
        var success: Boolean? = null
        // The loop stops at the first name that is not success, and listOf builds a new one-name
        // list on each pass.
        while (reader.selectName(listOf("success")) == 0) {
            success = Adapters.NonNullBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        return success ?: missingField(reader, "success")
    }
}
