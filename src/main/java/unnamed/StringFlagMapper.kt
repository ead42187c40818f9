package unnamed

/**
 * Maps a string using the given flags.
 */
internal interface StringFlagMapper {
    /**
     * The meaning of flags is left to each implementation.
     */
    fun map(text: String, flags: Int): String
}
