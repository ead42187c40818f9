package unnamed

/**
 * A phone number in E.164 format.
 */
@JvmInline
value class E164PhoneNumber(val rawValue: String) : StringValue {
    /** The raw value, prefixed with "+" when it contains none. */
    override val value: String
        get() {
            // Any "+" anywhere, not only a leading one, leaves the value unchanged.
            if ("+" in rawValue) {
                return rawValue
            } else {
                return "+" + rawValue
            }
        }

    fun withPlusPrefix(): String = value

    companion object {
        fun withPlusPrefix(rawValue: String): String = E164PhoneNumber(rawValue).value
    }
}
