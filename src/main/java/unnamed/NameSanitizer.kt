/*
 * Builds identifier names: indexed context-receiver member names, and strings where every
 * character other than a letter or digit becomes an underscore.
 */
package unnamed

object NameSanitizer {
    private val nonIdentifierPattern = """[^\p{L}\p{Digit}]""".toRegex()

    /**
     * Index 2 gives the identifier _context_receiver_2.
     */
    @JvmStatic
    fun contextReceiverIdentifier(index: Int): MemberName = MemberName.identifier("_context_receiver_$index")

    /**
     * Replace characters illegal in Kotlin identifiers with "_".
     */
    @JvmStatic
    fun sanitizeName(name: String): String = name.replace(nonIdentifierPattern, "_")
}
