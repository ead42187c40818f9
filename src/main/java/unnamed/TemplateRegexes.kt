/*
 * Matches {{name}} placeholders; group 1 is the name, which excludes whitespace and '}', so
 * {{user_id}} yields user_id.
 */
package unnamed

import kotlin.text.Regex

val PLACEHOLDER_REGEX = Regex("\\{\\{([^\\s}]+)\\}\\}")

val placeholderRegex: Regex
  get() = PLACEHOLDER_REGEX
