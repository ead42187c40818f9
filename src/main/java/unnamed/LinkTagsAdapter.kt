/*
 * Apollo adapter for UpdateCallTagsMutation.Data, whose one field linkTagsToCall is a nullable
 * list of nullable items handled by LinkTagsToCallAdapter. An absent linkTagsToCall is not
 * reported as missing: the loop simply ends and Data gets null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateCallTagsMutation

public object LinkTagsAdapter : Adapter<UpdateCallTagsMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("linkTagsToCall")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCallTagsMutation.Data {
    var _linkTagsToCall: List<UpdateCallTagsMutation.LinkTagsToCall?>? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers go from outside in: the list itself may be null, then each element may be
        // null. toJson uses the same chain, so written JSON reads back alike.
        0 -> _linkTagsToCall = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LinkTagsToCallAdapter)))).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return UpdateCallTagsMutation.Data(
      linkTagsToCall = _linkTagsToCall
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCallTagsMutation.Data) {
    writer.name("linkTagsToCall")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LinkTagsToCallAdapter)))).toJson(writer, customScalarAdapters, value.linkTagsToCall)
  }
}
