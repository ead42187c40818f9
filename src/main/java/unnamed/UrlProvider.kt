package unnamed

/** The support page that the call-quality preferences open in a custom tab. */
interface UrlProvider {
    fun getSupportUrl(): String
}
