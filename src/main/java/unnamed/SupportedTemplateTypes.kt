package unnamed

import com.garrotia.api.graphql.type.TemplateType

/** The template types the template list asks the server for. */
object SupportedTemplateTypes {
    /** Every type the schema names. */
    val All: List<TemplateType> = TemplateType.entries - TemplateType.UNKNOWN__
}

/**
 * The types the composer can send as they are: the components it renders are headers (text or
 * media), body and footer, with no buttons or cards.
 */
fun approvedTemplateTypes(): List<TemplateType> = listOf(TemplateType.TEXT, TemplateType.MEDIA)
