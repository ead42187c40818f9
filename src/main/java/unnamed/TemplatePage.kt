/*
 * A page of templates with its own and the next page token.
 */
package unnamed

data class TemplatePage(
  val templates: List<Template>,
  val currentToken: String?,
  val nextToken: String?,
)
