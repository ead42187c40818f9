/*
 * Pairs a path with its replacement text, which defaults to "<REDACTED>".
 */
package unnamed

data class RedactRule(val path: String, val substitution: String = "<REDACTED>")
