/*
 * Holds a media key, its URL and a map of headers; being a data class, it compares by value.
 */
package unnamed

data class PresignedMediaUrl(val key: String, val url: String, val headers: Map<String, String>)
