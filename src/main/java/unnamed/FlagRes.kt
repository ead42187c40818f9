package unnamed

/**
 * The flag drawables by country code, as a phone number field reads it from the number's prefix
 * (lowercase) or from its default country (either case).
 */
object FlagRes {
    val callingCodeToFlag: Map<String, Int> =
        CountryCodes.countryCodes + CountryCodes.countryCodes.mapKeys { it.key.uppercase() }
}

/** The flag drawn for a number whose country is unknown. */
object FlagDrawableRes {
    val unknownFlag: Int get() = R.drawable.ic_flag_unknown
}
