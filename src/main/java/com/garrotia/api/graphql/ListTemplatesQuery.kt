/*
 * Describes the ListTemplates GraphQL query for the Apollo Kotlin runtime: it carries a single
 * ListTemplatesInput, supplies the query text and operation name, and builds a Query-typed root
 * field. Variables are written through ListTemplatesVariablesAdapter, and responses are read into
 * the nested Data classes through ListTemplatesAdapter wrapped by Adapters.obj. The result is a
 * union-like listTemplates value that is either a templates page with pagination tokens or a
 * GenericException with a code and message.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.garrotia.api.graphql.type.TemplateCategory
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateComponentType
import com.garrotia.api.graphql.type.TemplateStatus
import com.garrotia.api.graphql.type.TemplateType
import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.ListTemplatesAdapter
import unnamed.ListTemplatesInput
import unnamed.ListTemplatesVariablesAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

data class ListTemplatesQuery(
    val input: ListTemplatesInput,
) : Query<ListTemplatesQuery.Data> {

    /**
     * Adapters.obj wraps ListTemplatesAdapter so that it parses the response object into Data.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(ListTemplatesAdapter)

    override fun id(): String = "8672a2bc94ac3473878f07e7ec90d6dd9e6e8c38eb1d02fc6591c11fcacf9de7"

    /**
     * The full query text, from the companion.
     */
    override fun document(): String = ListTemplatesQuery.document()

    /**
     * The root field is named "data" and typed as the Query object, matching the top of the query
     * text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes this instance's input under the $input variable that the document declares as
        // non-null.
        ListTemplatesVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name() = "ListTemplates"

    data class Data(
        val listTemplates: ListTemplates,
    ) : Query.Data

    /**
     * The two nullable fields mirror the inline fragments on ListTemplatesResponse and
     * GenericException, and __typename records which concrete type the server returned.
     */
    data class ListTemplates(
        val __typename: String,
        val onListTemplatesResponse: OnListTemplatesResponse?,
        val onGenericException: OnGenericException?,
    )

    data class OnListTemplatesResponse(
        val templates: List<Template>?,
        val pageInfo: PageInfo?,
    )

    /**
     * The document selects ID, companyID and wabaID, which populate templateId, companyId and
     * wabaId here. Only type is nullable among these fields.
     */
    data class Template(
        val templateId: String,
        val name: String,
        val category: TemplateCategory,
        val companyId: String,
        val components: List<Component>,
        val createdAtTimestamp: String,
        val language: String,
        val status: TemplateStatus,
        val type: TemplateType?,
        val updatedAtTimestamp: String,
        val wabaId: String,
    )

    /**
     * Each component carries four nullable fragment fields, one per component kind selected in the
     * query (header text, header media, body, footer).
     */
    data class Component(
        val __typename: String,
        val onTemplateHeaderTextComponent: OnTemplateHeaderTextComponent?,
        val onTemplateHeaderMediaComponent: OnTemplateHeaderMediaComponent?,
        val onTemplateBodyComponent: OnTemplateBodyComponent?,
        val onTemplateFooterComponent: OnTemplateFooterComponent?,
    )

    data class OnTemplateHeaderTextComponent(
        val type: TemplateComponentType,
        val format: TemplateComponentFormat,
        val text: String,
        val headerTextExample: HeaderTextExample?,
    )

    data class HeaderTextExample(
        val headerText: List<String>,
    )

    data class OnTemplateHeaderMediaComponent(
        val type: TemplateComponentType,
        val format: TemplateComponentFormat,
        val url: String,
        val headerMediaExample: HeaderMediaExample?,
    )

    data class HeaderMediaExample(
        val headerHandle: List<String>,
    )

    data class OnTemplateBodyComponent(
        val type: TemplateComponentType,
        val text: String,
        val bodyExample: BodyExample?,
    )

    /**
     * The outer list is non-null, while each inner list and each string inside it may be null, so
     * callers must check both levels.
     */
    data class BodyExample(
        val bodyText: List<List<String?>?>,
    )

    data class OnTemplateFooterComponent(
        val type: TemplateComponentType,
        val text: String,
    )

    /**
     * Both tokens may be null; nextToken would be passed back through the input to request the
     * following page.
     */
    data class PageInfo(
        val currentToken: String?,
        val nextToken: String?,
    )

    data class OnGenericException(
        val code: String,
        val message: String,
    )

    companion object {

        // The \$ escapes stop Kotlin string templating, so the sent text contains the literal
        // $input variable reference.
        fun document(): String =
            "query ListTemplates(\$input: ListTemplatesInput!) { listTemplates(input: \$input) { __typename ... on ListTemplatesResponse { templates { ID name category companyID components { __typename ... on TemplateHeaderTextComponent { type format text headerTextExample { headerText } } ... on TemplateHeaderMediaComponent { type format url headerMediaExample { headerHandle } } ... on TemplateBodyComponent { type text bodyExample { bodyText } } ... on TemplateFooterComponent { type text } } createdAtTimestamp language status type updatedAtTimestamp wabaID } pageInfo { currentToken nextToken } } ... on GenericException { code message } } }"
    }
}
