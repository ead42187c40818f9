/*
 * Converts an entity template category to the GraphQL category, which may be null, and converts a
 * query template to a Template.
 */
package unnamed

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateCategory

interface TemplateMapper2 {
    fun toApiCategory(category: com.garrotia.entity.template.TemplateCategory): TemplateCategory?

    fun toApiTemplate(template: ListTemplatesQuery.Template): Template
}
