/*
 * Apollo adapter for OnMessageEngagementResolver whose "entity" field may be null: reading and
 * writing both wrap TypenameObjectAdapter in Adapters.nullable.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object NullableEntityDataAdapter : JsonAdapter<MessageEngagementQuery.OnMessageEngagementResolver> {
  private val RESPONSE_NAMES: List<String> = listOf("entity")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementQuery.OnMessageEngagementResolver {
    var __entity: MessageEngagementQuery.MessageEntityAlt? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The result is cast to MessageEntityAlt?, so a value of another type fails with
        // ClassCastException.
        0 -> __entity = Adapters.nullable(Adapters.obj(TypenameObjectAdapter, true)).fromJson(reader, customScalarAdapters) as MessageEngagementQuery.MessageEntityAlt?
        else -> break
      }
    }
    // There is no missingField check here, so an absent entity simply yields null.
    return MessageEngagementQuery.OnMessageEngagementResolver(
      entity = __entity
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageEngagementQuery.OnMessageEngagementResolver
  ) {
    writer.name("entity")
    Adapters.nullable(Adapters.obj(TypenameObjectAdapter, true)).toJson(writer, customScalarAdapters, value.entity)
  }
}
