package unnamed

internal interface Headers {
    /**
     * `true` if names are matched case-insensitively.
     */
    val caseInsensitiveName: Boolean
    val isEmpty: Boolean

    operator fun set(name: String, value: String)

    /**
     * Returns all of the values stored under the specified [name].
     */
    fun getAll(name: String): List<String>

    fun setAll(name: String, values: Iterable<String>)

    /**
     * Each entry pairs a header name with all of its values.
     */
    fun entries(): Set<Map.Entry<String, List<String>>>

    /**
     * Set of all header names.
     */
    fun names(): Set<String>
}
