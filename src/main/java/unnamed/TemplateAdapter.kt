/*
 * Converts a ListTemplatesQuery.Template to and from JSON. fromJson reads fields in any order by
 * matching names against RESPONSE_NAMES and keeps each one in a nullable local. It then builds the
 * template and fails on the first required field it never saw. toJson writes the eleven fields in
 * a fixed order with the same per-field adapters, so both directions agree on components and
 * enums. Only type is optional.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateCategory
import com.garrotia.api.graphql.type.TemplateStatus
import com.garrotia.api.graphql.type.TemplateType
import com.apollographql.apollo.api.json.JsonReader

public object TemplateAdapter : Adapter<ListTemplatesQuery.Template> {
  /**
   * selectName returns an index into this list and the when branches in fromJson rely on those
   * positions, so reordering or inserting names shifts every branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("ID",
      "name",
      "category",
      "companyID",
      "components",
      "createdAtTimestamp",
      "language",
      "status",
      "type",
      "updatedAtTimestamp",
      "wabaID")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.Template {
    // Each local stays null until its name is read, so a null here later means the field never
    // arrived.
    var templateId: String? = null
    var name: String? = null
    var category: TemplateCategory? = null
    var companyId: String? = null
    var components: List<ListTemplatesQuery.Component>? = null
    var createdAtTimestamp: String? = null
    var language: String? = null
    var status: TemplateStatus? = null
    var type: TemplateType? = null
    var updatedAtTimestamp: String? = null
    var wabaId: String? = null

    while (true) {
      // Any result outside 0..10 ends the loop; for example, the name "status" gives index 7 and
      // fills status.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> templateId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> category = TemplateCategoryAdapter.fromJson(reader, customScalarAdapters)
        3 -> companyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> components = Adapters.list(Adapters.obj(TemplateComponentAdapter2, true)).fromJson(reader, customScalarAdapters)
        5 -> createdAtTimestamp = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> language = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> status = TemplateStatusAdapter.fromJson(reader, customScalarAdapters)
        // Only type uses a nullable wrapper, so an explicit JSON null is accepted and leaves it
        // null.
        8 -> type = Adapters.nullable(TemplateTypeAdapter).fromJson(reader, customScalarAdapters)
        9 -> updatedAtTimestamp = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> wabaId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Named arguments are evaluated in written order, so the first missing required field is the
    // one reported; JSON that lacks both "language" and "status" reports "language".
    return ListTemplatesQuery.Template(
      templateId = templateId ?: missingField(reader, "ID"),
      name = name ?: missingField(reader, "name"),
      category = category ?: missingField(reader, "category"),
      companyId = companyId ?: missingField(reader, "companyID"),
      components = components ?: missingField(reader, "components"),
      createdAtTimestamp = createdAtTimestamp ?: missingField(reader, "createdAtTimestamp"),
      language = language ?: missingField(reader, "language"),
      status = status ?: missingField(reader, "status"),
      type = type,
      updatedAtTimestamp = updatedAtTimestamp ?: missingField(reader, "updatedAtTimestamp"),
      wabaId = wabaId ?: missingField(reader, "wabaID")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListTemplatesQuery.Template
  ) {
    // Only names and values are written here; toJson opens no object, so the caller must already
    // be inside one.
    writer.name("ID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.templateId)
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("category")
    TemplateCategoryAdapter.toJson(writer, customScalarAdapters, value.category)

    writer.name("companyID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyId)

    writer.name("components")
    Adapters.list(Adapters.obj(TemplateComponentAdapter2, true)).toJson(writer, customScalarAdapters, value.components)

    writer.name("createdAtTimestamp")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.createdAtTimestamp)

    writer.name("language")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.language)

    writer.name("status")
    TemplateStatusAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("type")
    // type goes through the nullable wrapper, so a null value is still written under its key.
    Adapters.nullable(TemplateTypeAdapter).toJson(writer, customScalarAdapters, value.type)

    writer.name("updatedAtTimestamp")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.updatedAtTimestamp)

    writer.name("wabaID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.wabaId)
  }
}
