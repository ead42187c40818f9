package unnamed

/**
 * Builds cache keys for `android.resource` data that also carry a value derived from the current resources configuration.
 */
class AndroidResourceKeyer : OptionsFormatter<ResourceRequest> {

    override fun key(data: ResourceRequest, options: ImageRequestOptions): String? {
        // Only android.resource data gets a key here; any other scheme returns null.
        if (data.scheme != "android.resource") return null
        // The configuration-derived suffix keeps one resource's keys apart across different
        // configurations.
        return "$data:${coil3.util.e.d(options.context.resources.configuration)}"
    }
}
