package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter

import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.apollographql.apollo.api.json.JsonReader

@Suppress("NAME_SHADOWING")
internal object AuthorizationResultAdapter : Adapter<AuthorizeChannelMutation.OnPrivateChannel> {
  val RESPONSE_NAMES: List<String> = listOf(
    "authorized",
    "authPayload"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapters): AuthorizeChannelMutation.OnPrivateChannel {
    var authorized: Boolean? = null
    var authPayload: AuthorizeChannelMutation.AuthPayload? = null

	// Known names are read in any order; the loop stops at the first name not in RESPONSE_NAMES.
	while(true) {
	  when (reader.selectName(RESPONSE_NAMES)) {
      0 -> authorized = CoreAdapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // An absent or JSON-null authPayload both leave it null.
        1 -> authPayload = CoreAdapters.nullable(CoreAdapters.obj(AuthPayloadAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
	  }
    }

    return AuthorizeChannelMutation.OnPrivateChannel(
      authorized = authorized ?: missingField(reader, "authorized"),
      authPayload = authPayload
    )
  }

  override fun toJson(writer: JsonOutput, customScalarAdapters: ScalarAdapters, value: AuthorizeChannelMutation.OnPrivateChannel) {
    writer.name("authorized")
    CoreAdapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.authorized)

    // authPayload is always written, even when null, through the same nullable adapter used to
    // read it.
    writer.name("authPayload")
    CoreAdapters.nullable(CoreAdapters.obj(AuthPayloadAdapter)).toJson(writer, customScalarAdapters, value.authPayload)
  }
}
