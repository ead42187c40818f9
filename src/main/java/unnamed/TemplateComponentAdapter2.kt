/*
 * Reads and writes a polymorphic template Component in Apollo JSON. fromJson first finds
 * __typename. Then, for each of four fragment types the typename matches, it rewinds the reader
 * and lets that fragment's adapter parse the same object again. The result holds the typename plus
 * one nullable field per fragment, set only when that fragment matched. toJson writes __typename
 * and then hands off to each fragment adapter whose value is present. It writes no object braces
 * itself, so the caller must open and close the object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ListTemplatesQuery.Component
import com.garrotia.api.graphql.ListTemplatesQuery.OnTemplateBodyComponent
import com.garrotia.api.graphql.ListTemplatesQuery.OnTemplateFooterComponent
import com.garrotia.api.graphql.ListTemplatesQuery.OnTemplateHeaderMediaComponent
import com.garrotia.api.graphql.ListTemplatesQuery.OnTemplateHeaderTextComponent
import com.apollographql.apollo.api.json.JsonReader

public object TemplateComponentAdapter2 : Adapter<Component> {
  /**
   * Only __typename is looked up. selectName gives 0 for it, and any other result ends the loop in
   * fromJson.
   */
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Component {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename no fragment could be chosen, so a missing __typename throws
    // IllegalStateException here.
    check(__typename != null) {
      "__typename was not found"
    }

    var onTemplateHeaderTextComponent: OnTemplateHeaderTextComponent? = null
    // evaluate tests the typename against this fragment's possible types, using the false
    // variables and deferred fragment ids from customScalarAdapters. For example, with __typename
    // "TemplateBodyComponent" only the body branch matches, and the other three fields stay null.
    if(possibleTypes("TemplateHeaderTextComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Rewinding returns the reader to the object's start, so the fragment adapter also sees
      // fields the typename scan passed over. Each matching branch rewinds again before it reads.
      reader.rewind()
      onTemplateHeaderTextComponent = TemplateHeaderTextComponentAdapter.fromJson(reader, customScalarAdapters)
    }

    var onTemplateHeaderMediaComponent: OnTemplateHeaderMediaComponent? = null
    if(possibleTypes("TemplateHeaderMediaComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onTemplateHeaderMediaComponent = TemplateHeaderMediaComponentAdapter.fromJson(reader, customScalarAdapters)
    }

    var onTemplateBodyComponent: OnTemplateBodyComponent? = null
    if(possibleTypes("TemplateBodyComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onTemplateBodyComponent = TemplateBodyComponentAdapter.fromJson(reader, customScalarAdapters)
    }

    var onTemplateFooterComponent: OnTemplateFooterComponent? = null
    if(possibleTypes("TemplateFooterComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onTemplateFooterComponent = TemplateFooterComponentAdapter.fromJson(reader, customScalarAdapters)
    }

    return Component(
      __typename = __typename,
      onTemplateHeaderTextComponent = onTemplateHeaderTextComponent,
      onTemplateHeaderMediaComponent = onTemplateHeaderMediaComponent,
      onTemplateBodyComponent = onTemplateBodyComponent,
      onTemplateFooterComponent = onTemplateFooterComponent
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Component) {
    with(writer) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each present fragment writes its fields into the same object after __typename. Several
      // non-null fragments therefore write side by side.
      if(value.onTemplateHeaderTextComponent != null) {
        TemplateHeaderTextComponentAdapter.toJson(writer, customScalarAdapters, value.onTemplateHeaderTextComponent)
      }
      if(value.onTemplateHeaderMediaComponent != null) {
        TemplateHeaderMediaComponentAdapter.toJson(writer, customScalarAdapters, value.onTemplateHeaderMediaComponent)
      }
      if(value.onTemplateBodyComponent != null) {
        TemplateBodyComponentAdapter.toJson(writer, customScalarAdapters, value.onTemplateBodyComponent)
      }
      if(value.onTemplateFooterComponent != null) {
        TemplateFooterComponentAdapter.toJson(writer, customScalarAdapters, value.onTemplateFooterComponent)
      }
    }
  }
}
