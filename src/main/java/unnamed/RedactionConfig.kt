package unnamed

/**
 * The operations whose request variables and response fields are masked before they are logged.
 */
data class RedactionConfig(val operations: List<RedactOperation>)
