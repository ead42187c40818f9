/*
 * Value-like wrapper whose equality, hash and string form depend only on description, via
 * companion helpers.
 */
package unnamed

class Skip {
    /**
     * Must be assigned before equals, hashCode or toString, which otherwise throw
     * UninitializedPropertyAccessException; equals also reads the other instance's description.
     */
    lateinit var description: String

    override fun equals(other: Any?): Boolean = equalsDescription(description = description, other = other)

    override fun hashCode(): Int = hashDescription(description = description)

    override fun toString(): String = describe(description = description)

    companion object {

        fun equalsDescription(description: String, other: Any?): Boolean = when {
            other !is Skip -> false
            description != other.description -> false
            else -> true
        }

        fun hashDescription(description: String): Int = description.hashCode()

        fun describe(description: String): String = "Skip(description=$description)"
    }
}
