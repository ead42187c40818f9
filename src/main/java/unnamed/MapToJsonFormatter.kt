/*
 * Turns a map into a JSON string through the injected converter. A NullPointerException during
 * conversion is logged together with the map, and the result is null.
 */
package unnamed

internal class MapToJsonFormatter(
    private val gson: JsonConverter,
    private val logger: Logger2
) : MapDecoder<String> {
    override fun decode(map: Map<String, Any?>): String? {
        return try {
            gson.toJson(map)
        } catch (e: NullPointerException) {
            logger.error("Error while logging on Datadog with map $map")
            null
        }
    }
}
