package unnamed

/**
 * Defines a contract for obtaining a string representation of a value.
 */
interface StringValue {
    /**
     * The string value.
     */
    val value: String
}
