package unnamed

import java.io.Closeable

/**
 * Every method returns a JsonWriter2 so that calls can be chained. close comes from Closeable.
 */
interface JsonWriter2 : Closeable {
    val path: String

    /**
     * Begins encoding a new array.
     */
    fun beginArray(): JsonWriter2

    /**
     * Ends the current array.
     */
    fun endArray(): JsonWriter2

    /**
     * Begins encoding a new object.
     */
    fun beginObject(): JsonWriter2

    /**
     * Encodes the property name.
     *
     * @param name the name of the forthcoming value.
     */
    fun name(name: String): JsonWriter2

    /**
     * Ends the current object.
     */
    fun endObject(): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: String?): JsonWriter2

    /**
     * Writes a null value to the encoded JSON.
     */
    fun nullValue(): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: Boolean): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: Double): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: Long): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: Int): JsonWriter2

    /**
     * Encodes `value`.
     */
    fun value(value: TextValue?): JsonWriter2

    /**
     * Takes an UploadableFile. Unlike the String and TextValue overloads, it does not accept null.
     */
    fun value(value: UploadableFile): JsonWriter2
}
