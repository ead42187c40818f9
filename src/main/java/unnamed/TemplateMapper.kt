/*
 * Converts between GraphQL template types and the app's template entities. toApiCategory maps an
 * entity category to the API enum. toApiTemplate turns one query result into a Template: it
 * prettifies the name, maps the category and each component, and converts both timestamps to Date.
 * A template counts as supported only when its status is APPROVED and its type appears in
 * approvedTemplateTypes().
 */
package unnamed

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateCategory
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateStatus
import com.garrotia.entity.template.TemplateComponent
import java.util.Date
import java.util.Locale

class TemplateMapper : TemplateMapper2 {

    override fun toApiCategory(category: com.garrotia.entity.template.TemplateCategory) = when (category) {
        // ALL has no API enum counterpart and yields null.
        com.garrotia.entity.template.TemplateCategory.ALL -> null
        com.garrotia.entity.template.TemplateCategory.AUTHENTICATION -> TemplateCategory.AUTHENTICATION
        com.garrotia.entity.template.TemplateCategory.MARKETING -> TemplateCategory.MARKETING
        com.garrotia.entity.template.TemplateCategory.UTILITY -> TemplateCategory.UTILITY
        com.garrotia.entity.template.TemplateCategory.UNKNOWN -> TemplateCategory.UNKNOWN__
    }

    override fun toApiTemplate(template: ListTemplatesQuery.Template): Template {
        val id = TemplateId(template.templateId)
        val name = mapTemplateName(template.name)
        val category = mapCategory(template.category)
        val components = template.components.map { mapComponent(it) }
        // Date(Long) reads the converted timestamp as milliseconds since the epoch.
        val createdAt = Date(template.createdAtTimestamp.toLong())
        val updatedAt = Date(template.updatedAtTimestamp.toLong())
        // Both checks must pass, so an APPROVED template whose type is not in
        // approvedTemplateTypes() is unsupported.
        val isSupported = template.status == TemplateStatus.APPROVED && isApproved(template = template)

        return Template(
            id = id,
            name = name,
            category = category,
            components = components,
            createdAt = createdAt,
            updatedAt = updatedAt,
            isSupported = isSupported
        )
    }

    /**
     * Splits on underscores, lowercases every part with the default locale, title-cases only the
     * first part's first character and joins with spaces; for example, "ORDER_UPDATE" becomes
     * "Order update".
     */
    private fun mapTemplateName(name: String) = name.split("_").map { it.lowercase(Locale.getDefault()) }.let {
        if (it.isEmpty()) {
            it
        } else {
            it.mapIndexed { index, s -> if (index == 0) s.replaceFirstChar { it.titlecase(Locale.getDefault()) } else s }
        }
    }.joinToString(separator = " ")

    private fun isApproved(template: ListTemplatesQuery.Template) = approvedTemplateTypes().contains(template.type)

    private fun mapComponentFormat(remoteFormat: TemplateComponentFormat) = when (remoteFormat) {
        TemplateComponentFormat.DOCUMENT -> TemplateComponent.Format.DOCUMENT
        TemplateComponentFormat.IMAGE -> TemplateComponent.Format.IMAGE
        TemplateComponentFormat.LOCATION -> TemplateComponent.Format.LOCATION
        TemplateComponentFormat.TEXT -> TemplateComponent.Format.TEXT
        TemplateComponentFormat.VIDEO -> TemplateComponent.Format.VIDEO
        TemplateComponentFormat.UNKNOWN__ -> TemplateComponent.Format.UNKNOWN
    }

    /**
     * The entity's ALL category is never produced here, because the API enum has no such value.
     */
    private fun mapCategory(remoteCategory: TemplateCategory) = when (remoteCategory) {
        TemplateCategory.AUTHENTICATION -> com.garrotia.entity.template.TemplateCategory.AUTHENTICATION
        TemplateCategory.MARKETING -> com.garrotia.entity.template.TemplateCategory.MARKETING
        TemplateCategory.UTILITY -> com.garrotia.entity.template.TemplateCategory.UTILITY
        TemplateCategory.UNKNOWN__ -> com.garrotia.entity.template.TemplateCategory.UNKNOWN
    }

    /**
     * Tests the fragment fields in this order and maps the first non-null one; a component with
     * none of them becomes Unknown.
     */
    private fun mapComponent(remoteComponent: ListTemplatesQuery.Component): TemplateComponent = when {
        remoteComponent.onTemplateHeaderTextComponent != null -> remoteComponent.onTemplateHeaderTextComponent.let {
            TemplateComponent.Header.Text(
                format = mapComponentFormat(remoteFormat = it.format),
                text = it.text,
                example = it.headerTextExample?.headerText ?: listOf()
            )
        }
        remoteComponent.onTemplateHeaderMediaComponent != null -> remoteComponent.onTemplateHeaderMediaComponent.let {
            TemplateComponent.Header.Media(
                format = mapComponentFormat(remoteFormat = it.format),
                example = it.headerMediaExample?.headerHandle ?: listOf(),
                url = it.url
            )
        }
        remoteComponent.onTemplateBodyComponent != null -> remoteComponent.onTemplateBodyComponent.let {
            // Keeps only the first row of body examples and drops null entries; missing example
            // data gives an empty list.
            TemplateComponent.Body(text = it.text, example = it.bodyExample?.bodyText?.getOrNull(0)?.filterNotNull() ?: listOf())
        }
        // Footers carry only text, with no format or example.
        remoteComponent.onTemplateFooterComponent != null -> remoteComponent.onTemplateFooterComponent.let { TemplateComponent.Footer(text = it.text) }
        else -> TemplateComponent.Unknown
    }
}
