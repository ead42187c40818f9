package unnamed

/**
 * A ringtone the user can pick; url is where its sound is downloaded from.
 */
data class Ringtone(val id: String, val name: String, val url: String? = null)
