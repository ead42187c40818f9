package unnamed

import java.util.Locale

/**
 * Returns an IETF BCP 47 representation of this locale.
 */
public fun Locale.toLanguageTag(): String {
    // Member functions win over extensions, so this calls Locale's own method rather than
    // recursing.
    return toLanguageTag()
}
