/*
 * Converts the OnPrivateChannel result of AuthorizeChannelMutation between JSON and its Kotlin
 * form with Apollo adapters. fromJson reads the object's fields into local variables, and a nested
 * private adapter parses the optional authPayload object. toJson writes the same two fields in the
 * same order. Neither outer method opens or closes the object, so the caller must already have the
 * reader or writer positioned inside it.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter

import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.apollographql.apollo.api.json.JsonReader

@Suppress("NAME_SHADOWING")
internal object AuthorizationResultAdapter : Adapter<AuthorizeChannelMutation.OnPrivateChannel> {
  /**
   * Order matters: selectName returns the index into this list, so index 0 is authorized and 1 is
   * authPayload in the when branches.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "authorized",
    "authPayload"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeChannelMutation.OnPrivateChannel {
    var authorized: Boolean? = null
    var authPayload: AuthorizeChannelMutation.AuthPayload? = null

	// The loop keeps reading until selectName returns something other than 0 or 1, which ends the
	// object's known fields.
	while(true) {
	  when (reader.selectName(RESPONSE_NAMES)) {
      0 -> authorized = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() handles the nested object's braces around AuthPayloadAdapter, and nullable() lets
        // an explicit JSON null leave authPayload as null.
        1 -> authPayload = AuthPayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
	  }
    }

    // A missing authorized ends in missingField, which returns Nothing and so throws; a missing
    // authPayload simply stays null.
    return AuthorizeChannelMutation.OnPrivateChannel(
      authorized = authorized ?: missingField(reader, "authorized"),
      authPayload = authPayload
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeChannelMutation.OnPrivateChannel) {
    writer.name("authorized")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.authorized)

    writer.name("authPayload")
    // A null authPayload is written as a JSON null rather than omitted.
    AuthPayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.authPayload)
  }

  /**
   * Parses the nested payload object whose only required field is the auth string.
   */
  private object AuthPayloadAdapter : Adapter<AuthorizeChannelMutation.AuthPayload> {
    private val RESPONSE_NAMES: List<String> = listOf("auth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeChannelMutation.AuthPayload {
      var auth: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> auth = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AuthorizeChannelMutation.AuthPayload(auth = auth ?: missingField(reader, "auth"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeChannelMutation.AuthPayload) {
      writer.name("auth")
      StringAdapter.toJson(writer, customScalarAdapters, value.auth)
    }
  }
}
