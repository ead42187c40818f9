package unnamed

import java.util.Locale

object IsoCodeResolver {
    /**
     * Lookup lowercases the code first, so matching ignores case. Any code not in symbols gets
     * default_flag.
     */
    fun toCountryFlagDrawable(iso: String): Int =
        symbols[iso.lowercase(Locale.getDefault())] ?: R.drawable.default_flag
}
