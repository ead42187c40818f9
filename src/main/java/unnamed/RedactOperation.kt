/*
 * Pairs an operation name with the redact rules for its request and its response.
 */
package unnamed

data class RedactOperation(
    val operation: String,
    val request: List<RedactRule>,
    val response : List<RedactRule>,
)
