/*
 * Holds the parsed data of a GraphQL fragment for a WhatsApp message template, as nested data
 * classes that Apollo can use as Fragment.Data. The template's list of components sits beside a
 * separate base message fragment, and each kind of component carries its own optional example
 * wrapper.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateComponentType

data class WhatsappTemplateFragment(
public val __typename: String,
public val templateDetails: TemplateDetails,
public val baseMessageFragment: BaseMessageFragment,
) : Fragment.Data {
data class TemplateDetails(
public val components: List<Component>,
)

/**
 * Each of the four on-fields is nullable, so callers check which ones are set, with __typename
 * giving the component's type name.
 */
data class Component(
public val __typename: String,
public val onTemplateHeaderTextComponent: OnTemplateHeaderTextComponent?,
public val onTemplateHeaderMediaComponent: OnTemplateHeaderMediaComponent?,
public val onTemplateBodyComponent: OnTemplateBodyComponent?,
public val onTemplateFooterComponent: OnTemplateFooterComponent?,
)

data class OnTemplateHeaderTextComponent(
public val text: String,
public val format: TemplateComponentFormat,
public val headerTextExample: HeaderTextExample?,
public val type: TemplateComponentType,
)

/**
 * This wrapper and the example wrappers below each hold a non-null inner object beside __typename,
 * while the wrapper itself is optional on its component.
 */
data class HeaderTextExample(
public val __typename: String,
public val onTemplateHeaderTextExample: OnTemplateHeaderTextExample,
)

data class OnTemplateHeaderTextExample(
public val headerText: List<String>,
)

data class OnTemplateHeaderMediaComponent(
public val url: String,
public val format: TemplateComponentFormat,
public val headerMediaExample: HeaderMediaExample?,
)

data class HeaderMediaExample(
public val __typename: String,
public val onTemplateHeaderMediaExample: OnTemplateHeaderMediaExample,
)

data class OnTemplateHeaderMediaExample(
public val headerHandle: List<String>,
)

data class OnTemplateBodyComponent(
public val text: String,
public val bodyExample: BodyExample?,
)

data class BodyExample(
public val __typename: String,
public val onTemplateBodyExample: OnTemplateBodyExample,
)

/**
 * Holds two levels of lists, unlike the flat headerText and headerHandle lists.
 */
data class OnTemplateBodyExample(
public val bodyText: List<List<String>>,
)

data class OnTemplateFooterComponent(
public val text: String,
)
}
