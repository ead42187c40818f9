/*
 * Returns the value of the first header whose name matches case-insensitively, or null when none
 * matches.
 */
package unnamed

fun List<HttpHeader>.findHeaderValue(
    name: String,
): String? = find { it.name.equals(name, ignoreCase = true) }?.value
