/*
 * Converts the data of GeneratePrerecordedMessageUrlMutation between JSON and Data, whose one
 * field generatePrerecordedMessageUrl is resolved by __typename. The outer adapter hands that
 * field, through Adapters.obj, to the nested field adapter. That adapter reads __typename,
 * rewinds, and passes the same object to ShareUploadInfoAdapter for PrerecordedMessageUrl or to
 * MaximumConfirmedPrerecordedMessagesReachedAdapter for
 * MaximumConfirmedPrerecordedMessagesReachedException.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.Data
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.GeneratePrerecordedMessageUrl
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.StringAdapter

internal object GeneratePrerecordedMessageUrlAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("generatePrerecordedMessageUrl")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var generatePrerecordedMessageUrl: GeneratePrerecordedMessageUrl? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> generatePrerecordedMessageUrl = Adapters.obj(GeneratePrerecordedMessageUrlFieldAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, missingField throws instead of building Data with a null.
    return Data(
        generatePrerecordedMessageUrl = generatePrerecordedMessageUrl ?: missingField(reader, "generatePrerecordedMessageUrl"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("generatePrerecordedMessageUrl")
    Adapters.obj(GeneratePrerecordedMessageUrlFieldAdapter, true).toJson(writer, customScalarAdapters, value.generatePrerecordedMessageUrl)
  }

  /** The result by its __typename: the upload URL and fields, or the limit of confirmed messages reached. */
  private object GeneratePrerecordedMessageUrlFieldAdapter : Adapter<GeneratePrerecordedMessageUrl> {
    private val TYPENAME: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneratePrerecordedMessageUrl {
      var typename: String? = null
      // The loop stops at the first name other than __typename, so if another field comes first,
      // typename stays null and checkNotNull throws IllegalStateException.
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(typename) { "__typename was not found" }
      var url: com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl? = null
      // This is an exact string comparison: only the precise type name fills a part, and a name
      // matching neither listed type leaves both parts null.
      if (typename == "PrerecordedMessageUrl") {
        // The rewind returns the reader to the start of the object, so the fragment adapter also
        // sees the fields after where the loop stopped.
        reader.rewind()
        url = ShareUploadInfoAdapter.fromJson(reader, customScalarAdapters)
      }
      var maximumReached: MaximumConfirmedPrerecordedMessagesReachedExceptionFragment? = null
      if (typename == "MaximumConfirmedPrerecordedMessagesReachedException") {
        reader.rewind()
        maximumReached = MaximumConfirmedPrerecordedMessagesReachedAdapter.fromJson(reader, customScalarAdapters)
      }
      return GeneratePrerecordedMessageUrl(typename, url, maximumReached)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeneratePrerecordedMessageUrl) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each present part writes its own fields into the current object after __typename; a null
      // part writes nothing.
      value.onPrerecordedMessageUrl?.let { ShareUploadInfoAdapter.toJson(writer, customScalarAdapters, it) }
      value.maximumConfirmedPrerecordedMessagesReachedExceptionFragment?.let { MaximumConfirmedPrerecordedMessagesReachedAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
