package unnamed

import java.util.Locale

object IsoCodeResolver {
    /**
     * Lookup lowercases the code first, so matching ignores case. Any code not in CountryCodes gets
     * default_flag.
     */
    fun toCountryFlagDrawable(iso: String): Int =
        CountryCodes.countryCodes[iso.lowercase(Locale.ROOT)] ?: R.drawable.default_flag
}
